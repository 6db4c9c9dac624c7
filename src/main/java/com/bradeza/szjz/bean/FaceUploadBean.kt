/*
 * Serializable response whose nullable result holds a ticket and a passed flag, which defaults to
 * false.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

class FaceUploadBean:BaseBean(),Serializable {

    var result:ResultBean?=null

    class ResultBean:Serializable{
        var ticket:String?=null
        var passed:Boolean=false
    }
}
