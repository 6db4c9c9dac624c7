/*
 * Response model carrying chapters in data, which starts as an empty list rather than null.
 */
package com.bradeza.szjz.bean

class ArticleData: BaseBean() {

    var data: ArrayList<Chapters> = arrayListOf()
}
