/*
 * Requests the latest version from Repository inside launch and publishes it to update, while the
 * inherited loadState moves from Loading to Success, or to Fail from the second lambda.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.LoadState.Fail
import com.bradeza.szjz.bean.LoadState.Loading
import com.bradeza.szjz.bean.LoadState.Success
import com.bradeza.szjz.bean.UpdateData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository

class AboutActivityVM : BaseViewModel() {

    /**
     * Holds the most recent result of update(); observers receive nothing until a request has
     * assigned it.
     */
    val update = MutableLiveData<UpdateData>()

    fun update(context: Context? = null) {
        launch({
            loadState.value = Loading()
            update.value = Repository.getLatestVersion(context)
            loadState.value = Success()
        },{
            loadState.value = Fail()
        })
    }
}
