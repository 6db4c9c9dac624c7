package com.bradeza.szjz.bean

/**
 * A named group of menus, parsed from the JSON string AllMenuData.ResultBean.menuLists.
 */
class MenuListData {
    var name: String? = null
    var subList: List<MenuData>? = null
}
