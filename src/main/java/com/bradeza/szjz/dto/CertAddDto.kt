/*
 * Holds one person's declaration record: identity details, contact accounts, the file ids of front
 * and back certificate photos, the certificates they hold, and their employment history. Every
 * field is a nullable var, so callers fill only what they have. The class is Serializable, so a
 * whole record can be passed as one value.
 */
package com.bradeza.szjz.dto

import java.io.Serializable

/**
 * Each field defaults to null except politicsStatus, which starts with a preset code string, so a
 * new record carries that code unless it is overwritten.
 */
class CertAddDto: Serializable {
    /**
     * 申报人姓名
     */
    var personName: String? = null

    /**
     * 曾用名
     */
    var formerName: String? = null

    /**
     * 身份证号
     */
    var idNum: String? = null

    /**
     * 出生日期
     */
    var birthdate: String? = null

    /**
     * 性别
     */
    var personMale: String? = null

    /**
     * 民族
     */
    var nationaLism: String? = null

    /**
     * 政治面貌
     */
    var politicsStatus: String? = "G00014TY013"

    /**
     * 学历背景
     */
    var educatBackgr: String? = null

    /**
     * 手机号
     */
    var phoneNum: String? = null

    /**
     * 邮箱地址
     */
    var emailAddress: String? = null

    /**
     * QQ账号
     */
    var qq: String? = null

    /**
     * 微信号
     */
    var weChat: String? = null

    /**
     * 企业微信
     */
    var compWeChat: String? = null

    /**
     * Facebook
     */
    var facebook: String? = null

    /**
     * 新浪微博
     */
    var microblog: String? = null

    /**
     * 护照
     */
    var passportNum: String? = null

    /**
     * 一网通办账号
     */
    var accountNum: String? = null

    /**
     * 证件照片正面id
     */
    var certificatePictureFront: String? = null

    /**
     * 证件照片反面id
     */
    var certificatePictureBack: String? = null

    /**
     * 证照列表
     */
    var certList: List<CertListBean>? = null

    /**
     * 申联人单位编码
     */
    var departmentCode: String? = null

    /**
     * 任职信息列表
     */
    var employmentInformationList: List<EmploymentInformationList>? = null

    /**
     * 审批状态
     */
    var approvalStatus: String? = null

    /**
     * 创建日期
     */
    var createTime: String? = null

    /**
     * id
     */
    var id: String? = null


    /**
     * Describes one employment entry: start and finish dates kept as strings, the organisation's
     * name and code, and an organisation header id. Here id holds an archive number.
     */
    class EmploymentInformationList {
        /**
         * 入职日期
         */
        var startDate: String? = null

        /**
         * 档案编号
         */
        var id: String? = null
        /**
         * 离职日期
         */
        var finishDate: String? = null

        /**
         * 工作单位
         */
        var orgName: String? = null

        /**
         * 工作单位编码
         */
        var orgCode: String? = null

        /**
         * 企业数据标识编码
         */
        var orgHeaderId: String? = null
    }

    /**
     * Describes one certificate the person holds. It shares name, number, type, picture,
     * personCode, fileIdList and validity period with SaveCertDto. Its id is numeric, and the
     * class is Serializable like the outer record.
     */
    class CertListBean : Serializable {
        /**
         * 证件名称
         */
        var certificatName: String? = null

        /**
         * 证件编号
         */
        var certificatNo: String? = null

        /**
         * 证件类型
         */
        var certificatType: String? = null

        /**
         * 持证照片fileId
         */
        var certificatPicture: String? = null

        /**
         * 外键id
         */
        var personCode: String? = null

        /**
         * 附件
         */
        var fileIdList: String? = null

        /**
         * 证件有效期
         */
        var certificatValidityPeriod: String? = null


        /**
         * This id is an Int, while id in CertAddDto and SaveCertDto is a String; it is null until
         * assigned.
         */
        var id: Int? = null


        /**
         * The no-argument constructor has an empty body, so every field keeps its null default
         * until it is set through the properties.
         */
        constructor() {

        }
    }

}
