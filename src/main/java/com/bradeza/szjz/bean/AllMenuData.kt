/*
 * Response model whose result carries several menu lists plus status fields; only result itself is
 * guaranteed non-null.
 */
package com.bradeza.szjz.bean

class AllMenuData : BaseBean() {

    var result: ResultBean = ResultBean()

    class ResultBean {

        var total: String? = null

        var isPhoneNumberUsed: Boolean? = false

        var auditStatusCode: String? = null

        var ownerMenList: List<MenuData>? = null

        var menuList: List<MenuData>? = null

        // Unlike the three List<MenuData> fields beside it, menuLists is a plain String.
        var menuLists: String? = null

        var list: List<MenuData>? =null
    }
}
