/*
 * Holds a list of project summaries: result wraps projectList, and each ProBean item carries
 * summary fields plus its own indicator list. Only ProBean and ProjectIndicInforListBean implement
 * Serializable here, so single items can be serialized, but ProjectListData and ProInfoBean
 * cannot.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class ProjectListData : BaseBean() {
    /**
     * Both result and its projectList start as non-null empty objects, so a freshly built instance
     * yields an empty list rather than null.
     */
    var result: ProInfoBean = ProInfoBean()

    class ProInfoBean {
        var projectList: ArrayList<ProBean> = ArrayList<ProBean>()
    }

    class ProBean : Serializable {
        var areaCode: String? = null //所属区县编码

        var areaCodeName:String? = null

        var approvalStatus: String? = null

        var consPermNum: String? = null //许可证编号

        var constructionCost: String? = null //造价

        var consCont: String? = null //建设单位名称

        var constructionUnitName: String? = null //施工单位

        var createTime: String? = null //创建时间

        /**
         * 工程体量（楼层）
         */
        var floorage: String? = null

        var id: String? = null

        var orgItemCode: String? = null

        var projectCode: String? = null

        var projectName: String? = null

        var projectStatus: String? = null

        var projectType: String? = null

        var sortCode: String? = null

        var unitBuilding: String? = null

        var version: String? = null

        var wbsCode: String? = null

        var workUnitName: String? = null

        /**
         * Resolves to the indicator class nested in this file, which adds unitDsc and uses a
         * String id.
         */
        var indicInfoList: List<ProjectIndicInforListBean>? = null

        var planCompltime: String? = null

        var planStartime: String? = null
    }

    class ProjectIndicInforListBean : Serializable {
        var id: String? = null

        var indicatorCode: String? = null

        var indicatorName: String? = null

        var indicatorValue: String? = null

        var unit: String? = null

        var unitDsc: String? = null

        var version: String? = null

        var wbsCode: String? = null
    }
}
