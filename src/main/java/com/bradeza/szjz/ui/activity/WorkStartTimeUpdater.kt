/*
 * Writes each string it is given into the activity's work start time field.
 */
package com.bradeza.szjz.ui.activity

class WorkStartTimeUpdater(private val activity: CertificationActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.binding.workStartTime.text = value
    }
}
