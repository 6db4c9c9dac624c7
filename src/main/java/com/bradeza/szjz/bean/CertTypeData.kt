/*
 * Serializable response model listing certificate type dictionary entries, each with id,
 * description, code and state strings.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class CertTypeData : BaseBean(), Serializable {

    var result: ResultBean? = null
    var timestamp: String? = null

    class ResultBean : Serializable {

        /**
         * Held separately from dictItemInfoList and not derived from its size.
         */
        var totalCount: Int? = null
        var dictItemInfoList: List<DictItemInfoListBean>? = null

        class DictItemInfoListBean : Serializable {

            var id: String? = null
            var geDictInfoDecs: String? = null
            var geDictInfoCode: String? = null
            var state: String? = null
        }
    }
}
