/*
 * Wraps a nullable Boolean flag, starting false, inside a non-null Result object.
 */
package com.bradeza.szjz.bean

class UpdatePasswordData: BaseBean() {

    var result: Result = Result()

    class Result{
        var result: Boolean? = false
    }

}
