/*
 * A serializable data class of per-module counts and descriptive strings. Each count is a nullable
 * Int that defaults to 0, and each string is nullable and defaults to empty. Being a data class,
 * it gets value-based equals, hashCode and copy.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

/**
 * Every parameter has a default, so DataTotalBean() builds an all-zero, all-empty instance.
 */
data class DataTotalBean(

    var acceptanceManagement:Int?=0,         // 验收管理
    var comprehensiveDocumentManagement:Int?=0,       // 综合文档管理
    var constructionLog:Int?=0,          // 施工日志
    var engineeringConference:Int?=0,         // 工程会议
    var inspectionTestingSummary:Int?=0,      // 检验检测汇总
    var projectInfo:Int?=0,            // 项目信息
    var supervisionDocuments:Int?=0,//监理文档
    var supervisionEmergency:Int?=0,         //监理应急
    var supervisionLog:Int?=0,           // 监理日志
    var supervisionMonthly:Int?=0,            // 监理月报
    var supervisionNotice:Int?=0,             // 监理通知
    var supervisionQuarterly:Int?=0,          // 监理季报
    var taskManagement:Int?=0,          // 任务管理
    var workProgress:Int?=0,                   // 工作进度
    var name: String? = "",
    var total: String? = "",
    var pcUrl: String? = "",
    var appUrl: String? = "",
    var businessSource: String? = ""

) : Serializable
