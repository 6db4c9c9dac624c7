package com.bradeza.szjz.bean

class BasicInfoData : BaseBean() {
    var result: ResultBean? = null

    class ResultBean {
        var personRes: PersonRes? = null
    }

    /**
     * approvalStatus is G00005TY002 pending, G00005TY003 approved or G00005TY004 rejected.
     */
    class PersonRes {
        var id: String? = null
        var approvalStatus: String? = null
        var personCode: String? = null
    }
}
