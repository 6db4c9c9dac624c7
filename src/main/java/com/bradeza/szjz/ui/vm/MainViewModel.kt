/*
 * Loads data for a main screen from Repository and publishes each result on its own LiveData for
 * observers. Every loader follows one pattern: inside launch it sets the shared loadState to
 * Loading, makes one Repository call, stores the result, then sets Success, while a second block
 * sets Fail. All six loaders write the same loadState from BaseViewModel, so overlapping calls
 * overwrite each other's state and observers cannot tell which request it describes. Context is
 * optional and passed straight through to Repository.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AllMenuData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.MainTotalData
import com.bradeza.szjz.bean.ProjectListData
import com.bradeza.szjz.bean.TODOData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.utils.HawkUtil

import java.util.LinkedHashMap

class MainViewModel : BaseViewModel() {

    val projectList = MutableLiveData<ProjectListData>()

    val totalData = MutableLiveData<MainTotalData>()

    val menuData = MutableLiveData<AllMenuData>()

    val todoNum = MutableLiveData<TODOData>()

    val msgNum = MutableLiveData<TODOData>()

    val centerURl = MutableLiveData<TODOData>()
    /**
     * Assigns LiveData.value, which must happen on the main thread, so launch's blocks are
     * expected to run there.
     */
    fun getTodo(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            todoNum.value = Repository.getTodoNum(context)
            loadState.value = LoadState.Success()

        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getMsg(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            msgNum.value = Repository.getMsgNum(context)
            loadState.value = LoadState.Success()

        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getURL(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            centerURl.value = Repository.getUrl(context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }


    fun getProjectByAccountNum(context: Context? = null) {
        launch({
            // LinkedHashMap keeps insertion order, so the parameters stay in the order accountNum,
            // pageNo, pageSize.
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["accountNum"] = HawkUtil.getUserName()
            // Requests page 1 with a page size of 10; no later page is requested here.
            map["pageNo"] = 1
            map["pageSize"] = 10
            loadState.value = LoadState.Loading()
            projectList.value = Repository.getProjectByAccountNum(map, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getOwnerMenuPgList(context: Context? = null) {
        launch({
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["pageNo"] = 1
            map["pageSize"] = 10
            loadState.value = LoadState.Loading()
            menuData.value = Repository.getOwnerMenuPgList(map, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getDataTotalByBusiness(projectCode: String, wbsCode: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            totalData.value = Repository.getDataTotalByBusiness(projectCode, wbsCode,context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
