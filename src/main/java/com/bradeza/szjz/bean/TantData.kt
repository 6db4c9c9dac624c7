/*
 * Adds a TantResult to BaseBean that starts as an empty instance rather than null.
 */
package com.bradeza.szjz.bean

class TantData: BaseBean() {
    var result: TantResult = TantResult()
}
