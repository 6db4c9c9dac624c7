/*
 * Holds the detail record for one project, split under result into three parts: a basic-info
 * object, a list of cooperating parties that each carry their own person list, and a list of
 * indicator entries. Every property is a mutable nullable var that defaults to null, so an
 * instance built with the no-argument constructor is empty and each field must be null-checked
 * before use. The outer class and all its nested classes implement Serializable, so the whole tree
 * can be written out together, as long as the list instances assigned at runtime are serializable
 * too. Most values, including dates, areas, money and coordinates, are kept as plain strings and
 * are not parsed here.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

/**
 * Adds result and timestamp to what BaseBean supplies; Java serialization writes BaseBean's own
 * fields only if BaseBean is itself Serializable.
 */
class ProjectInfoData : BaseBean(), Serializable {

    var result: ResultBean? = null
    /**
     * Kept as a string, and no date format is enforced or parsed here.
     */
    var timestamp: String? = null

    class ResultBean : Serializable {

        var projectBasicInfo: ProjectBasicInfoBean? = null
        var projectCoperPartyList: List<ProjectCoperPartyListBean>? = null
        var projectIndicInforList: List<ProjectIndicInforListBean>? = null

        /**
         * Several attributes come in code and name pairs, such as constrType with constrTypeName,
         * areaCode with areaCodeName, and landSource with landSourceName. The two halves are
         * separate fields, and nothing here keeps them consistent.
         */
        class ProjectBasicInfoBean : Serializable {
            var projectName: String? = null
            var accessCode: String? = null
            var id: String? = null
            var projectCode //项目编码
                    : String? = null
            var enginLevel //工程体量（建筑面积）
                    : String? = null
            var constrType //结构类型
                    : String? = null
            var constrTypeName: String? = null
            var consPermNum //许可证书编码
                    : String? = null
            var consCont //施工单位
                    : String? = null
            var areaCodeName //所属区县名称
                    : String? = null
            var areaCode //所属区县编码
                    : String? = null
            var constrStatus //建设受阻程度
                    : String? = null
            var constrStatusName: String? = null
            var approvalRank //批准层级
                    : String? = null
            var approvalDoc //批复实文号
                    : String? = null
            var planStartime //计划开工时间
                    : String? = null
            var planCompltime //计划完成时间
                    : String? = null
            var landNum //占地面积（亩）
                    : String? = null
            var planPermNum //规划许可证编码
                    : String? = null
            var fullAddress //详细地址
                    : String? = null
            var consPeriod //工期
                    : String? = null
            var extProjCode //扩展项目字段
                    : String? = null
            /**
             * Numeric quantities such as this total investment and landNum stay strings, so
             * callers must parse them and handle null or non-numeric text themselves.
             */
            var grossInvestm //总投资（/万元）
                    : String? = null
            var fundSource //资金来源
                    : String? = null
            var foundType //资金类型
                    : String? = null
            var landSource //土地来源
                    : String? = null
            var landSourceName //土地来源名称
                    : String? = null
            var rank //楼层（位数）
                    : String? = null
            var standAddressId //新标准地址
                    : String? = null
            var version //版本
                    : String? = null
            var adiminAreaId: String? = null
            var bedType: String? = null
            var bedTypeName: String? = null
            var createTime: String? = null
            var invCode: String? = null
            /**
             * Latitude and longitude are strings too, so any conversion to numbers is left to the
             * caller.
             */
            var latitude: String? = null
            var longitude: String? = null
            var parentWbs: String? = null
            var registerAdiminArea: String? = null
            var registerAdiminAreaId: String? = null
            var relProjCode: String? = null
            var relProjDecs: String? = null
            var responsibilityDepartment: String? = null
            var responsibilityDepartmentName: String? = null
            var responsibilityPerson: String? = null
            var responsibilityPersonName: String? = null
            var rightArea: String? = null
            var sortCode: String? = null
            var sortNameCode: String? = null
            var structureType: String? = null
            var subordOrgNodeId: String? = null
            var subordOrgNodeName: String? = null
            var updateTime: String? = null
            var wbsCode: String? = null
            /**
             * wbsObject is the only Int in this bean; every other field here is a String.
             */
            var wbsObject: Int? = null
            var wbsType: String? = null

        }

        /**
         * Describes one cooperating party. Unlike the basic info, its id is an Int?, so ids do not
         * share one type across these beans.
         */
        class ProjectCoperPartyListBean : Serializable {

            var id: Int? = null
            var wbsCode: String? = null
            var orgItemCode: String? = null
            var orgItemName: String? = null
            var copPartCode: String? = null //单位编码
            var copPartName: String? = null
            var createTime: String? = null
            var version: String? = null


            /**
             * Holds this party's people; the list may be null or empty, and callers must handle
             * both.
             */
            var personList: List<PersonListBean>? = null

            class PersonListBean : Serializable {
                var id: Int? = null
                var wbsCode: String? = null
                var orgItemCode: String? = null
                var copPersCode //人员编码
                        : String? = null
                var personCode //人员编码
                        : String? = null
                var version: String? = null

            }
        }

        class ProjectIndicInforListBean : Serializable {
            var id: Int? = null
            var wbsCode: String? = null
            /**
             * Each entry holds one indicator as a code, a name and a filled-in value with a unit,
             * and the value is still a string. This type is distinct from
             * ProjectListData.ProjectIndicInforListBean despite the same simple name, so neither
             * can be assigned to the other.
             */
            var indicatorCode //垂直指标编码
                    : String? = null
            var indicatorName //垂直指标名称
                    : String? = null
            var indicatorValue //垂直指标填报值
                    : String? = null
            var unit: String? = null
            var version: String? = null

        }
    }
}
