/*
 * Holds a MutableLiveData load state that every subclass inherits and that observing UI code can
 * read or post to.
 */
package com.bradeza.szjz.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradeza.szjz.bean.LoadState

abstract class BaseViewModel : ViewModel() {

    val loadState: MutableLiveData<LoadState> = MutableLiveData()
}
