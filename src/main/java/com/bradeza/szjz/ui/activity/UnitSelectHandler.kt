/*
 * Shows the chosen unit's name and copies its name, id and key into employmentInformationList as
 * orgName, orgHeaderId and orgCode.
 */
package com.bradeza.szjz.ui.activity

import com.bradeza.szjz.bean.SelectItem

class UnitSelectHandler(private val activity: CertificationActivity) :
    (SelectItem) -> Unit {
    override fun invoke(item: SelectItem) {
        activity.binding.unit.text = item.name.toString()
        activity.employmentInformationList.orgName = item.name.toString()
        activity.employmentInformationList.orgHeaderId = item.id.toString()
        activity.employmentInformationList.orgCode = item.key.toString()
    }
}
