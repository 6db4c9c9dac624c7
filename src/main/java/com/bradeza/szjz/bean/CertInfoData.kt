/*
 * Serializable response model for one certificate record, with nested file id and url pairs. Every
 * nested class is Serializable too, because serializing the outer object also writes these nested
 * fields.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class CertInfoData : BaseBean(), Serializable {

    var result: ResultBean? = null
    var timestamp: String? = null

    class ResultBean : Serializable {

        var refPersonId: String? = null
        var personCode: String? = null
        var certificatName: String? = null
        var certificatNo: String? = null
        /**
         * Typed Any?, so whatever value ends up here must itself be Serializable, or writing this
         * object throws NotSerializableException.
         */
        var certificatPicture: Any? = null
        var id: String? = null
        var fileIdList: String? = null
        var certificatType: String? = null
        var certificatTypeName: String? = null
        var certificatValidityPeriod: String? = null
        var isDelete: String? = null
        var createTime: String? = null
        var updateTime: String? = null
        var deleteTime: Any? = null
        var isValid: Boolean? = null
        /**
         * Pairs each file id with its url, while fileIdList above is a single String.
         */
        var fileUrlList: List<FileUrlListBean>? = null

        class FileUrlListBean : Serializable {

            var fileId: String? = null
            var fileUrl: String? = null
        }
    }
}
