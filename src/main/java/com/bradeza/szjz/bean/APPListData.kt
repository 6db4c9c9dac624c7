/*
 * Response model wrapping a list of apps, each holding two name strings and a url, all starting
 * empty rather than null.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class APPListData: BaseBean() {

    /**
     * Created eagerly, so result.appList can be read without null checks even before any data is
     * set.
     */
    var result: APPResult = APPResult()

    class APPResult : Serializable {

        var appList: ArrayList<AppList> = arrayListOf()

        class AppList : Serializable {

            var appName: String = ""

            var cnName: String = ""

            var url: String = ""
        }
    }
}
