package com.bradeza.szjz.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.CompanyListData

class CompanyInfoAdapter(
    layoutResId: Int? = R.layout.list_item_company_info,
    data: MutableList<CompanyListData.CompanyListResult.MenuListBean>? = null
) : BaseQuickAdapter<CompanyListData.CompanyListResult.MenuListBean, BaseViewHolder>(layoutResId!!, data) {
    override fun convert(helper: BaseViewHolder, item: CompanyListData.CompanyListResult.MenuListBean) {
       helper.setText(R.id.company_name,item.orgItemName)
       helper.setText(R.id.name,item.personName)
        // The label is hidden when the description is null or empty, and shown again otherwise, as
        // a reused row may have hidden it. The text is still set on the next line.
        helper.setVisible(R.id.person_type, !item.copPersDecs.isNullOrEmpty())
       helper.setText(R.id.person_type,item.copPersDecs)
        val imageView=helper.getView<ImageView>(R.id.company_img)
        // Every row shows the same local default icon. No image from the item is used.
        Glide.with(context).load(R.drawable.ic_company_default).into(imageView)

    }

}
