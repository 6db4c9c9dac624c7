/*
 * Stores the chosen item's id as personMale on the activity's certAddDto and shows its name in the
 * sex field.
 */
package com.bradeza.szjz.ui.activity

import com.bradeza.szjz.bean.SelectItem

class SexSelectHandler(private val activity: CertificationActivity) :
    (SelectItem) -> Unit {
    override fun invoke(item: SelectItem) {
        activity.certAddDto.personMale = item.id.toString()
        activity.binding.sex.text = item.name.toString()
    }
}
