package com.bradeza.szjz.bean

/**
 * 默认图片按钮对象类
 * @param img 对应的图片资源id
 * @param title 标题
 * @param status 状态
 */
data class DefaultImgBean(var img:Int, var title:String, var status:Int)
