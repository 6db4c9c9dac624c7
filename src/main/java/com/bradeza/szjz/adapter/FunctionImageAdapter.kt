/*
 * Binds a menu item to its name, an optional count badge and an icon. The badge is shown only when
 * num is non-null. The icon is chosen from a fixed table keyed by the item's code, falling back to
 * a general icon, and Glide loads it as a resource id.
 */
package com.bradeza.szjz.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.MenuData

/**
 * layoutResId defaults to item_buttom; passing null explicitly makes the !! throw.
 */
class FunctionImageAdapter(
    layoutResId:Int? = R.layout.item_buttom,
    data: MutableList<MenuData>? = null
) : BaseQuickAdapter<MenuData, BaseViewHolder>(layoutResId!!, data) {
    override fun convert(helper: BaseViewHolder, item: MenuData) {
        helper.setText(R.id.function_name,item.name)
        // Visibility is set in both branches because a reused row may keep the previous item's
        // badge; a count of 0 is non-null, so it still shows "0".
        if (item.num!=null){
            helper.setVisible(R.id.function_num,true)
            helper.setText(R.id.function_num,"${item.num}")
        }else{
            helper.setVisible(R.id.function_num,false)
        }
        helper.setText(R.id.function_name,item.name)
        val imageView=helper.getView<ImageView>(R.id.function_img)
        // Codes must match exactly and are case-sensitive, so any spelling not listed here, or a
        // null code, falls to the else icon.
        val img=when(item.code){
            "constructionProcess"->{
                R.drawable.buttom_img_0_gcjl
            }
            "supervisionFileList"->{//监理文件
                R.drawable.buttom_img_0_jlwj
            }
            "taskManagementList"->{//任务
                R.drawable.buttom_img_0_task
            }
            "testingSummaryList"->{//检验检测
                R.drawable.buttom_img_0_jyjc
            }
            "acceptanceDocumentsList"->{//验收资料
                R.drawable.buttom_img_jlhf
            }
            "archivesManagementList"->{//档案管理
                R.drawable.buttom_img_0_s
            }
            "meetingManagementList"->{//会议
                R.drawable.buttom_img_0_dtfw
            }
            "projectInformationList"->{//项目资料
                R.drawable.buttom_img_0_xmzl
            }
            "comprehensiveFileList"->{//综合文件
                R.drawable.buttom_img_0_zhwj
            }
            "supervisionLogsDay"->{//监理日志(日)
                R.drawable.buttom_img_1_d
            }
            "supervisionLogsMoth"->{//监理日志(月)
                R.drawable.buttom_img_1_m
            }
            "supervisionLogsQuarter"->{//监理日志(季度)
                R.drawable.buttom_img_1_j
            }
            "supervisionNotice"->{//监理通知
                R.drawable.buttom_img_1_n
            }
            "supervisionLogsHurry"->{//监理日志(急)
                R.drawable.buttom_img_1_jj
            }
            "more"->{
                R.drawable.buttom_more
            }
            "constructionlog"->{//施工日志
                R.drawable.buttom_img
            }
            else->{
                R.drawable.buttom_img_0_total
            }
        }
        // img is a drawable resource id, which Glide loads from the app's resources.
        Glide.with(context).load(img).into(imageView)
    }
}
