package com.bradeza.szjz.bean

class SealData : BaseBean() {
    var result: SealBean = SealBean()

    class SealBean {
        var list: MutableList<ListBean>? = null

        /**
         * stampType 1 is a signature and 2 a seal; stampUseType 1 is personal and 4 the company's.
         */
        class ListBean {
            var name: String? = null
            var stampUrl: String? = null
            var stampType: Int? = null
            var stampUseType: Int? = null
        }
    }
}
