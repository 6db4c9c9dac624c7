/*
 * Runs a suspend block in the ViewModel's scope with its own exception handler. Uncaught failures
 * go first to ExceptionUtil.catchException and then to onError, while onComplete runs whether the
 * block finishes or throws.
 */
package com.bradeza.szjz.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
) {
    viewModelScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            ExceptionUtil.catchException(throwable)
            onError(throwable)
        }
    }) {
        try {
            block()
        } finally {
            onComplete()
        }
    }
}
