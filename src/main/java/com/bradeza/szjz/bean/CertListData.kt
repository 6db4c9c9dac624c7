/*
 * Paged response model listing certificate records, with total, pageSize and pageNo beside that
 * page's dataList; unlike CertInfoData it is not Serializable.
 */
package com.bradeza.szjz.bean

class CertListData : BaseBean() {

    var result: ResultBean? = null

    class ResultBean {
        /**
         * Paging counts start at 0 instead of null but stay nullable, so readers must still handle
         * null.
         */
        var total: Int? = 0
        var pageSize: Int? = 0
        var pageNo: Int? = 0
        var dataList: List<DataListBean>? = null

        class DataListBean {
            var id: String? = null
            var personCode: String? = null
            var refPersonId: String? = null
            var certificatName: String? = null
            var certificatNo: String? = null
            var certificatPicture: String? = null
            var certificatType: String? = null
            var certificatValidityPeriod: String? = null
            var fileIdList: String? = null
            var isDelete: Int? = null
            var createTime: String? = null
            var updateTime: String? = null
            var deleteTime: String? = null
            /**
             * Non-null and true by default, so a record whose isValid was never set reads as
             * valid.
             */
            var isValid :Boolean = true
        }
    }
}
