/*
 * Holds tenantList, a mutable list of TantList that starts empty instead of null.
 */
package com.bradeza.szjz.bean

import java.util.ArrayList

class TantResult {
    var tenantList : ArrayList<TantList> = arrayListOf()
}
