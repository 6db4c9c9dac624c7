/*
 * Fills a row with a title, a picture and a status icon, both images loaded through Glide. The
 * caller must supply the layout and the list.
 */
package com.bradeza.szjz.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.DefaultImgBean

class DefaultImgAdapter(layoutResId: Int, data: MutableList<DefaultImgBean>) :
    BaseQuickAdapter<DefaultImgBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: DefaultImgBean) {
        helper.setText(R.id.title,item.title)
        val imageView=helper.getView<ImageView>(R.id.img)
        val statusView=helper.getView<ImageView>(R.id.img_status)
        // Both loads target views in the reused holder, so each new bind replaces the images left
        // by the last item.
        Glide.with(context).load(item.img).into(imageView)
        Glide.with(context).load(item.status).into(statusView)
    }


}
