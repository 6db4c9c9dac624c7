/*
 * Nests a list of organisation records under result; every class in the chain implements
 * Serializable, so the bean can be passed through Java serialization.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class UnitData : BaseBean(), Serializable {
    var result: ResultBean? = null

    class ResultBean : Serializable {
        /**
         * Null until assigned, so a missing list and an empty list stay distinct.
         */
        var orgMaintainHeadInfoResponse: List<OrgMaintainHeadInfoResponseBean>? = null

        /**
         * Every field, including id and approvalStatus, is a nullable string defaulting to null.
         */
        class OrgMaintainHeadInfoResponseBean : Serializable {
            var id: String? = null
            var subordOrgNodeId: String? = null
            var approvalStatus: String? = null
            var orgType: String? = null
            var abbreviationName: String? = null
            var orgName: String? = null
            var orgCode: String? = null
        }
    }
}
