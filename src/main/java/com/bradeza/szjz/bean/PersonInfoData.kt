/*
 * Holds one person's profile as a nullable result split into three parts: account details,
 * personal details and a list of certificates. Every field starts null except isFaceCollect, so
 * callers must null-check at each level before reading a value. The outer class and all nested
 * classes implement Serializable.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class PersonInfoData : BaseBean(), Serializable {
    var result: ResultBean? = null
    var timestamp: String? = null

    class ResultBean : Serializable {
        /**
         * Account-level data is kept apart from personDetail below, and each part carries its own
         * id.
         */
        var accountDetail: AccountDetailBean? = null
        var personDetail: PersonDetailBean? = null
        var certList: List<CertListBean>? = null

        class AccountDetailBean : Serializable {
            var createTime: String? = null
            var displayName: String? = null
            var expirtTime: String? = null
            var id: String? = null
            var initialTime: String? = null
            var password: String? = null
            var personId: String? = null
            var phoneNumber: String? = null
            var pinyinName: String? = null
            /**
             * status and type are plain Ints whose meaning is not fixed here; null means unset.
             */
            var status: Int? = null
            var type: Int? = null
            var updateTime: String? = null
            var username: String? = null
        }

        class PersonDetailBean : Serializable {
            var approvalStatus: String? = null
            var birthdate: String? = null
            var certificatePictureBack: String? = null
            var certificatePictureBackId: String? = null
            var certificatePictureFront: String? = null
            var certificatePictureFrontId: String? = null

            /**
             * This field is nullable but defaults to false, so it reads false rather than null
             * unless something sets it otherwise.
             */
            var isFaceCollect : Boolean? = false

            var compWeChat: String? = null
            var createTime: String? = null
            var departmentCode: String? = null
            var educatBackgr: String? = null
            var emailAddress: String? = null
            var facebook: String? = null
            var formerName: String? = null
            var id: String? = null
            var idNum: String? = null
            var microblog: String? = null
            var nationaLism: String? = null
            var passportNum: String? = null
            var personCode: String? = null
            /**
             * This value is stored both as an Int here and as a String in personMaleDesc, and
             * nothing in this class keeps the two in step.
             */
            var personMale: Int? = null
            var personMaleDesc: String? = null
            var personName: String? = null
            var phoneNum: String? = null
            var politicsStatus: String? = null
            var qq: String? = null
            var weChat: String? = null
        }

        class CertListBean : Serializable {
            var certName: String? = null
            var certNum: String? = null
            var certPic: String? = null
            var certType: String? = null
            /**
             * certVaildPeriod and certValidPeriod are separate fields, as are the
             * certificat-prefixed ones below; each is set on its own, and none mirrors another.
             */
            var certVaildPeriod: String? = null
            var certValidPeriod: String? = null
            var certificatName: String? = null
            var certificatNo: String? = null
            var certificatPicture: String? = null
            var certificatType: String? = null
            var certificatValidityPeriod: String? = null
            var id: String? = null
            var personCode: String? = null
        }
    }
}
