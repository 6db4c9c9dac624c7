/*
 * Models a response extending BaseBean whose nullable result wraps a nullable list of person
 * entries, each with nullable string fields for account, part, person, org item, position and
 * telephone.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class CompanyListData : BaseBean() {
    /**
     * Starts as null, so callers must null-check both result and its partPersonList.
     */
    var result: CompanyListResult? = null

    class CompanyListResult {
        var partPersonList: List<MenuListBean>? = null

        /**
         * Of the three classes here, only the entries implement Serializable.
         */
        class MenuListBean : Serializable {

            var accountNum: String? = null
            var copPartCode: String? = null
            var copPartDecs: String? = null
            var copPersCode: String? = null
            var copPersDecs: String? = null
            var orgItemCode: String? = null
            var orgItemName: String? = null
            var personCode: String? = null
            var personName: String? = null
            var positionName: String? = null
            var positionNum: String? = null
            var telephone: String? = null
        }
    }
}
