/*
 * Serializable response model for one person's profile, holding a personal detail record, that
 * person's certificate list and their employment records, all under result. The outer class and
 * every nested class implement Serializable, so the whole object graph can be written with Java
 * serialization; adding a non-Serializable type to any field would make that fail. All fields are
 * nullable and start as null, apart from isFaceCollect, which starts false.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class CertiticationInfoData : BaseBean(), Serializable {

    var result: ResultBean? = null
    var timestamp: String? = null

    class ResultBean : Serializable {

        var personDetail: PersonDetailBean? = null
        var certList: List<CertListBean>? = null
        var employmentInformationList: List<EmploymentInformationList>? = null

        class PersonDetailBean : Serializable {

            var id: String? = null
            var personCode: String? = null
            /**
             * Front and back pictures each come as two separate strings, an id field and a picture
             * field.
             */
            var certificatePictureFrontId: String? = null
            var certificatePictureBackId: String? = null
            var certificatePictureFront: String? = null
            var certificatePictureBack: String? = null
            var idNum: String? = null
            var passportNum: String? = null
            var phoneNum: String? = null
            var accountNum: String? = null
            var departmentCode: String? = null
            var birthdate: String? = null
            var nationaLism: String? = null
            var personName: String? = null
            var personId: String? = null
            var personMale: Int? = null
            var personMaleDesc: String? = null
            var politicsStatus: String? = null
            var educatBackgr: String? = null
            var qq: String? = null
            var weChat: String? = null
            var compWeChat: String? = null
            var microblog: String? = null
            var facebook: String? = null
            var emailAddress: String? = null
            var createTime: String? = null
            var approvalStatus: String? = null
            var formerName: String? = null
            /**
             * Defaults to false rather than null, unlike the other fields here.
             */
            var isFaceCollect: Boolean? = false

        }

        class CertListBean : Serializable {

            var id: String? = null
            var personCode: String? = null
            var certificatName: String? = null
            var certificatNo: String? = null
            var certificatType: String? = null
            /**
             * Both picture fields are Strings here, whereas CertInfoData types certificatPicture
             * as Any?.
             */
            var certificatPictureId: String? = null
            var certificatPicture: String? = null
            var certificatValidityPeriod: String? = null
            var certificatTypeName: String? = null

        }

        class EmploymentInformationList : Serializable {

            var id: String? = null
            var orgHeaderId: String? = null
            var orgCode: String? = null
            var orgName: String? = null
            /**
             * Dates stay plain Strings; nothing here parses them or checks that startDate comes
             * before finishDate.
             */
            var startDate: String? = null
            var finishDate: String? = null

        }
    }
}
