/*
 * Loads and saves menu lists through the repository. Each call sets the shared loadState to
 * Loading, stores the response in its own LiveData and then sets Success. The second block given
 * to launch sets Fail.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AllMenuData
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository

class MoreFuncModel : BaseViewModel() {
    val menuData = MutableLiveData<AllMenuData>()
    val saveMenu = MutableLiveData<BaseBean>()

    fun getOwnerMenuPgList(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            // An empty map is passed, so this request adds no parameters of its own.
            menuData.value = Repository.getAllMenuList(mutableMapOf(), context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun saveOwnerMenus(map: Map<String, Any>, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            saveMenu.value = Repository.saveOwnerMenus(map, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
