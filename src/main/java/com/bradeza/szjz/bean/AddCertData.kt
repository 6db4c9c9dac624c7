/*
 * Adds to BaseBean's code and message a result object carrying personId.
 */
package com.bradeza.szjz.bean

class AddCertData : BaseBean() {
    var result: ResultBean = ResultBean()

    class ResultBean {
        var personId: String? = null
    }
}
