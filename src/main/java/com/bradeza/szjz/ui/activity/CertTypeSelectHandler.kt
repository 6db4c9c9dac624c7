/*
 * Shows a chosen item's name in the certificate type field and stores its key as certificatType on
 * the activity's certListBean.
 */
package com.bradeza.szjz.ui.activity

import com.bradeza.szjz.bean.SelectItem

class CertTypeSelectHandler(private val activity: CertificationActivity) :
    (SelectItem) -> Unit {
    override fun invoke(item: SelectItem) {
        activity.binding.certType.text = item.name.toString()
        activity.certListBean.certificatType = item.key.toString()
    }
}
