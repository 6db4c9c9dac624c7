/*
 * Binds a profile function item to its text, an optional count badge and an icon taken directly
 * from the item's img field through Glide. The badge is visible only for a non-null count.
 */
package com.bradeza.szjz.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.FunctionBean

class FunctionMineAdapter(
    layoutResId:Int? = R.layout.item_mine_buttom,
    data: MutableList<FunctionBean>? = null
) : BaseQuickAdapter<FunctionBean, BaseViewHolder>(layoutResId!!, data) {
    override fun convert(helper: BaseViewHolder, item: FunctionBean) {
        helper.setText(R.id.function_name,item.text)
        // Both branches set visibility so a reused row never keeps the badge of an earlier item
        // that had a count.
        if (item.num!=null){
            helper.setVisible(R.id.function_num,true)
            helper.setText(R.id.function_num,"${item.num}")
        }else{
            helper.setVisible(R.id.function_num,false)
        }
        helper.setText(R.id.function_name,item.text)
        val imageView=helper.getView<ImageView>(R.id.function_img)
        Glide.with(context).load(item.img).into(imageView)
    }
}
