/*
 * Kotlin extension helpers for Android screens: a wheel date picker that hands back the chosen
 * date as a formatted string, Glide image-loading shortcuts, a bottom-anchored list-selection
 * dialog, a sized hint, a strike-through style and a fast-click check. The Fragment date picker
 * forwards to the Context version on its host activity. selectItem shows item names through
 * showSelectItem and maps the tapped position back to the item. Each dialog or picker is built
 * fresh on every call, and the functions share no state.
 */
package com.bradeza.szjz.ktx

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.SelectItem
import com.bradeza.szjz.utils.ButtonClickUtils
import com.bradeza.szjz.utils.DateUtil
import java.util.Date

fun Fragment.showSelectDate(type: Int = 0,callback: (String)->Unit){
    // When the fragment has no activity, nothing is shown and the callback never runs.
    activity?.showSelectDate(type,callback)
}

fun Context.showSelectDate(type: Int = 0,callback: (String)->Unit){
    //0 年月日时分秒  1年月日时分   2 年月日时   3年月日  4年月
    val columns = when (type) {
        0 -> booleanArrayOf(true, true, true, true, true, true)
        1 -> booleanArrayOf(true, true, true, true, true, false)
        2 -> booleanArrayOf(true, true, true, true, false, false)
        3 -> booleanArrayOf(true, true, true, false, false, false)
        4 -> booleanArrayOf(true, true, false, false, false, false)
        else -> booleanArrayOf(true, true, true, true, true, true)
    }
    // This lambda runs on confirm and formats the date by type, so type 4 gives a year-month
    // string.
    val build = TimePickerBuilder(
        this
    ) { date: Date, v: View? ->
        when (type) {
            0 -> callback(DateUtil.date2yyyy_MM_dd_hh_mm_ss(date))
            1 -> callback(DateUtil.date2yyyy_MM_dd_hh_mm_ss(date))
            2 -> callback(DateUtil.date2yyyy_MM_dd_hh(date))
            3 -> callback(DateUtil.date2yyyy_MM_dd(date))
            4 -> callback(DateUtil.date2yyyy_MM(date))
        }
    }.setType(columns)
        .setSubmitText("确认").setCancelText("取消")
        .setTitleColor(this.resources.getColor(R.color.textColor))//标题文字颜色
        .setSubCalSize(17)//确定取消按钮文字大小
        .setSubmitColor(this.resources.getColor(R.color.textBlue))//确定按钮文字颜色
        .setCancelColor(this.resources.getColor(R.color.textColorGray))//取消按钮文字颜色
        .setTitleBgColor(this.resources.getColor(R.color.white))//标题背景颜色
        .setBgColor(this.resources.getColor(R.color.white))//滚轮背景颜色
        .setContentTextSize(18)
        .setBgColor(this.resources.getColor(R.color.white))
        .setOutSideCancelable(false)
        .isCyclic(true)
        .setLabel("年", "月", "日", "时", "分", "秒")
        .isCenterLabel(false)
        .isDialog(false)
        .build()
    // Outside touches do not dismiss the picker, so it closes only through its confirm or cancel
    // buttons.
    build.show()
}


fun ImageView.loadRoundImage(url: String?, round: Int = 0) {
    // Crops the image to a circle with no placeholder or error drawable set.
    val options = RequestOptions.bitmapTransform(CircleCrop())
    Glide.with(this).load(url).apply(options).into(this)
}

/** 加载圆形Logo图,需带默认logo图  */
fun ImageView.loadRoundImageLogo(url: String?, round: Int = 0) {
    // The same logo drawable shows while the image loads and when loading fails.
    val options = RequestOptions.bitmapTransform(CircleCrop())
        .error(R.drawable.main_bottom_center)
        .placeholder(R.drawable.main_bottom_center)
    Glide.with(this).load(url).apply(options).into(this)
}

fun ImageView.loadUrlImage(url: String?, res: Int = -1) {
    val builder: RequestBuilder<Drawable> = Glide.with(this).load(url)
    // -1 means no default image; any other resource is used as placeholder, error and fallback
    // (null url) image.
    if (res != -1) {
        builder.apply(
            RequestOptions()
                .error(res)
                .placeholder(res)
                .fallback(res)
        )
    }
    builder.into(this)
}


/**
 * 下拉列表弹框 用数据集合中的 SelectItem.name 显示
 */
fun Context.selectItem(title: String, list: List<SelectItem>, click: (SelectItem) -> Unit) {
    // map keeps the list order, so the index reported by the dialog points at the same SelectItem.
    this.showSelectItem(title, list.map { it.name.toString() }) { click(list[it]) }
}


/**
 * Each entry is shown by its toString(), and the callback receives the tapped row's position.
 */
fun Context.showSelectItem(title: String, list: List<Any>, click: (Int) -> Unit) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_select_item)
    // If the dialog has no window, the styling is skipped and the default layout is kept.
    dialog.window?.run {
        setBackgroundDrawableResource(R.drawable.circular_20_top_white)
        val lp = attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        // Writing the attributes back is what makes the window apply the full width and bottom
        // gravity.
        attributes = lp
    }
    val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
    val adapter = object : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.dialog_item_txt_list) {

        override fun convert(holder: BaseViewHolder, item: Any) {
            holder.getView<TextView>(R.id.tv_name).text = item.toString()
            holder.getView<TextView>(R.id.tv_name).setOnClickListener {
                dialog.dismiss()
                // The position is read at tap time, so it matches the row's current place in the
                // adapter.
                click(holder.adapterPosition)
            }
        }
    }
    recyclerView.adapter = adapter
    adapter.setList(list)
    dialog.findViewById<TextView>(R.id.dialog_title).text = title
    dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
    dialog.show()
}



fun EditText.setHint(msg: String, hintSize: Int) {
    val ss = SpannableString(msg)
    //设置已字体大小（true表示前面的字体大小单位为dip，false表示前面的字体大小单位为像素）
    val ass = AbsoluteSizeSpan(hintSize, true)
    // The span covers the whole hint; for an empty msg it covers zero characters.
    ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Only the hint is resized; typed text keeps the EditText's own size.
    hint = ss
}


fun TextView.setLine(){
    paint.isAntiAlias = true
    // Assigning flags replaces all existing paint flags with just strike-through and anti-alias.
    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
}

fun View.isFast(): Boolean {
    // Uses this view's id as the key for the click-timing check.
    return ButtonClickUtils.isFastClick(id)
}
