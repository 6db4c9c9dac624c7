/*
 * Binds each seal row to its name and a stamp image that Glide loads from the item's stampUrl.
 */
package com.bradeza.szjz.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.SealData

class CompanySealAdapter(
    layoutResId: Int? = R.layout.list_item_company_seal,
    data: MutableList<SealData.SealBean.ListBean>? = null
) : BaseQuickAdapter<SealData.SealBean.ListBean, BaseViewHolder>(layoutResId!!, data) {
    override fun convert(helper: BaseViewHolder, item: SealData.SealBean.ListBean) {
        helper.setText(R.id.txt,item.name)
        val imageView=helper.getView<ImageView>(R.id.img)
        // Glide replaces any earlier load on this reused view, so a scrolled row never shows the
        // previous item's stamp.
        Glide.with(context).load(item.stampUrl).into(imageView)
    }
}
