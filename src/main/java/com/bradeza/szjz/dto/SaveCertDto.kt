/*
 * Describes one saved certificate: its type, name, number, photo file id, attachment ids and
 * validity period. It also holds record data: create, update and delete times, a delete flag, and
 * ids linking it to a person. Every field is a nullable String defaulting to null, including the
 * dates and the isDelete flag.
 */
package com.bradeza.szjz.dto

class SaveCertDto {
    /**
     * 创建日期
     */
    var createTime: String? = null

    /**
     * 证件类型
     */
    var certificatType: String? = null

    /**
     * 证件名称
     */
    var certificatName: String? = null

    /**
     * 证件编号
     */
    var certificatNo: String? = null

    /**
     * 证件照片fileId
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
     * 修改日期
     */
    var updateTime: String? = null

    /**
     * 证件有效期
     */
    var certificatValidityPeriod: String? = null

    /**
     * id
     */
    var id: String? = null

    /**
     * 删除日期
     */
    var deleteTime: String? = null

    /**
     * 是否删除
     */
    var isDelete: String? = null

    /**
     * 人员ID
     */
    var refPersonId: String? = null
}
