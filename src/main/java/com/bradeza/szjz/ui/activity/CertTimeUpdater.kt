/*
 * Writes each string it is given into the activity's certificate time field.
 */
package com.bradeza.szjz.ui.activity

class CertTimeUpdater(private val activity: CertificationActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.binding.certTime.text = value
    }
}
