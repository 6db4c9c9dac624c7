/*
 * Writes each string it is given into the activity's birth field.
 */
package com.bradeza.szjz.ui.activity

class BirthUpdater(private val activity: CertificationActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.binding.birth.text = value
    }
}
