/*
 * Writes each string it is given into the activity's work end time field.
 */
package com.bradeza.szjz.ui.activity

class WorkEndTimeUpdater(private val activity: CertificationActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.binding.workEndTime.text = value
    }
}
