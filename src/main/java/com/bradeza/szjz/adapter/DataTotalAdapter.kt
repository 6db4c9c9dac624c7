/*
 * Binds each total row to its count and title text.
 */
package com.bradeza.szjz.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.TotalBean

class DataTotalAdapter(
    layoutResId: Int? = R.layout.item_data_total,
    data: MutableList<TotalBean>? = null
) : BaseQuickAdapter<TotalBean, BaseViewHolder>(layoutResId!!, data) {
    override fun convert(helper: BaseViewHolder, item: TotalBean) {
        // The count goes through a string template, so a number shows as its digits and a null
        // shows as "null".
        helper.setText(R.id.msg_num,"${item.num}")
        helper.setText(R.id.msg_title,item.txt)
    }


}
