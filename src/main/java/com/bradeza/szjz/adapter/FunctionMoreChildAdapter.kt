/*
 * Binds each MenuData row of a menu grid: it sets the name, picks an icon drawable from the item's
 * code and loads it with Glide, then shows either a count badge or an add/remove marker. Which of
 * the two is decided by the single isAdd flag shared by every row, so changing it affects all rows
 * on their next bind, not just one.
 */
package com.bradeza.szjz.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.MenuData

/**
 * 首页功能
 */
class FunctionMoreChildAdapter(
    layoutResId: Int? = R.layout.item_more_child,
    data: MutableList<MenuData>? = null
) :
    BaseQuickAdapter<MenuData, BaseViewHolder>(layoutResId!!, data) {
    /**
     * Three states: null shows the count badge and hides more_take, true shows the more_add
     * marker, and false shows the more_remove marker.
     */
    var isAdd: Boolean? = null

    override fun convert(helper: BaseViewHolder, item: MenuData) {
        helper.setText(R.id.function_name, item.name)
        val ima = helper.getView(R.id.function_img) as ImageView
        // Codes are matched exactly and case-sensitively; any code not listed here, including one
        // differing only in case, falls back to buttom_img_0_total.
        val res = when (item.code) {
            "constructionlog" -> R.drawable.buttom_img
            "comprehensiveFileList" -> R.drawable.buttom_img_0_zhwj
            "meetingManagementList" -> R.drawable.buttom_img_0_dtfw
            "projectInformationList" -> R.drawable.buttom_img_0_xmzl
            "taskManagementList" -> R.drawable.buttom_img_0_task
            "supervisionFileList" -> R.drawable.buttom_img_0_jlwj
            "more" -> R.drawable.buttom_more
            "archivesManagementList" -> R.drawable.buttom_img_0_s
            "constructionProcess" -> R.drawable.buttom_img_0_gcjl
            "testingSummaryList" -> R.drawable.buttom_img_0_jyjc
            "acceptanceDocumentsList" -> R.drawable.buttom_img_0_yswj
            //监理
            "supervisionNotice" -> R.drawable.buttom_img_1_n
            "supervisionLogsDay" -> R.drawable.buttom_img_1_d
            "supervisionLogsMoth" -> R.drawable.buttom_img_1_m
            "supervisionLogsQuarter" -> R.drawable.buttom_img_1_j
            "supervisionLogsHurry" -> R.drawable.buttom_img_1_jj
            else -> R.drawable.buttom_img_0_total
        }
        Glide.with(context).load(res).into(ima)
        // In badge mode the badge appears only when num is non-null, so a num of 0 still shows
        // "0"; hiding it for a null num keeps a recycled view from showing another row's count.
        if (isAdd == null) {
            helper.setVisible(R.id.more_take, false)
            if (item.num != null) {
                helper.setVisible(R.id.function_num, true)
                helper.setText(R.id.function_num, item.num.toString())
            } else {
                helper.setVisible(R.id.function_num, false)
            }
        } else {
            helper.setVisible(R.id.more_take, true)
            // Only the marker image is switched in this branch; the count text and its visibility
            // are not set here.
            if (isAdd == true) {
                helper.setImageResource(R.id.more_take, R.drawable.more_add)
            } else {
                helper.setImageResource(R.id.more_take, R.drawable.more_remove)
            }
        }

    }
}
