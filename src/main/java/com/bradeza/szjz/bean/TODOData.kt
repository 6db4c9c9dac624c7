package com.bradeza.szjz.bean

class TODOData : BaseBean() {
    var result: TodoResult? = null

    /**
     * The three center fields are nullable strings starting at null, while the counters are
     * nullable Ints starting at 0, so they read 0 unless null is assigned explicitly.
     */
    class TodoResult {
        var messageCenter: String? = null //消息中心
        var statisticsCenter: String? = null //消息统计
        var todoCenter: String? = null //待办中心
        var total: Int? = 0 //消息
        var countTotal: Int? = 0 //消息统计
        var acceptanceManagement: Int? = 0 //验收
        var comprehensiveDocumentManagement: Int? = 0 //综合文档管理
        var engineeringConference: Int? = 0 //工程例会
        var inspectionTestingSummary: Int? = 0 //检测汇总
        var projectInfo: Int? = 0 //项目信息
        var supervisionDocuments: Int? = 0 //监理文件
        var supervisionNotice: Int? = 0 //公司公告
        var taskManagement: Int? = 0 //任务管理
        var workProgress: Int? = 0 //工作进度
    }
}
