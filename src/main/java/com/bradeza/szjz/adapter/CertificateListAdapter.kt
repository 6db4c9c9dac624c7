/*
 * Binds certificate rows, showing name, number, validity period and a status label. An invalid
 * certificate gets the expired label, strike-through text on three views and the certificate_bg1
 * background. A valid one gets the active label and the certificate_bg background, and its
 * strike-through is removed, because rows are reused.
 */
package com.bradeza.szjz.adapter

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.CertListData
import com.bradeza.szjz.ktx.setLine

/**
 * The default layout is used unless null is passed explicitly, in which case the !! throws a
 * NullPointerException.
 */
class CertificateListAdapter(
    layoutResId: Int? =  R.layout.list_item_certificate_list,
    data: MutableList<CertListData.ResultBean.DataListBean>? = null
) : BaseQuickAdapter<CertListData.ResultBean.DataListBean, BaseViewHolder>(layoutResId!!, data) {
    override fun convert(helper: BaseViewHolder, item: CertListData.ResultBean.DataListBean) {
        helper.setText(R.id.certificate_name,item.certificatName)
        // A number 123 shows as "NO.123"; a null number shows as "NO.null".
        helper.setText(R.id.certificate_no,"NO.${item.certificatNo}")
        helper.setText(R.id.certificate_time,item.certificatValidityPeriod)
        if (!item.isValid){
            helper.setText(R.id.certificate_status,"已失效")
            helper.getView<TextView>(R.id.certificate_status).setLine()
            helper.getView<TextView>(R.id.certificate_time).setLine()
            helper.getView<TextView>(R.id.certificate_name).setLine()
            helper.setBackgroundResource(R.id.root,R.drawable.certificate_bg1)
        }else{
            helper.setText(R.id.certificate_status,"生效中")
            helper.setBackgroundResource(R.id.root,R.drawable.certificate_bg)
            // A recycled view may still carry strike-through from an invalid row. ANDing with the
            // inverted flag clears only that bit: flags 17 (anti-alias 1 plus strike 16) become 1.
            val statusView = helper.getView<TextView>(R.id.certificate_status)
            statusView.paintFlags = statusView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            val timeView = helper.getView<TextView>(R.id.certificate_time)
            timeView.paintFlags = timeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            val nameView = helper.getView<TextView>(R.id.certificate_name)
            nameView.paintFlags = nameView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
