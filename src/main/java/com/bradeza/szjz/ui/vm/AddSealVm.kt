/*
 * Sends seal pictures and form fields to Repository.saveSeal inside launch, stores the reply in
 * data1, and signals Loading, then Success, or Fail through the inherited loadState.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState.Fail
import com.bradeza.szjz.bean.LoadState.Loading
import com.bradeza.szjz.bean.LoadState.Success
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import okhttp3.MultipartBody

class AddSealVm : BaseViewModel() {

    var data1 = MutableLiveData<BaseBean>()


    /**
     * pic and map are passed on unchanged, so callers must build the multipart parts and field
     * names themselves.
     */
    fun saveSeal(pic: List<MultipartBody.Part>, map: Map<String, Any>, context: Context? = null) {
        launch({
            loadState.setValue(Loading())
            data1.value = Repository.saveSeal(pic,map,context)
            loadState.setValue(Success())
        },{
            loadState.setValue(Fail())
        })
    }
}
