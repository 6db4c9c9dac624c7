/*
 * Wraps a nullable result that holds a nullable list of DataTotalBean entries.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class MainTotalData : BaseBean() {
    var result: ResultBean? = null

    class ResultBean : Serializable{
        var list: List<DataTotalBean>? = null

    }
}
