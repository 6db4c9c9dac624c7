/*
 * Loads the company list for the user name saved in HawkUtil into companyList, reporting progress
 * on loadState.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.CompanyListData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.utils.HawkUtil

/**
 * @Description :通过用户名获取用户的单位信息
 */
class CompanyInfoActivityVM : BaseViewModel() {
    private val companyList = MutableLiveData<CompanyListData>()
    fun getCompanyList(): MutableLiveData<CompanyListData> {
        return companyList
    }

    /**
     * A call written as getCompanyList() with no arguments picks the getter above, because Kotlin
     * prefers the overload that needs no default arguments; pass a context or null to start
     * loading.
     */
    fun getCompanyList(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            companyList.value = Repository.getCompanyList(HawkUtil.getUserName(), context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
