/*
 * Shows one project's details, loaded by ProjectInfoVm from the version and WBS code that HawkUtil
 * returns. onCreate inflates the layout and sets the static labels. It then builds the two list
 * adapters and the expand/collapse listeners, and only after that starts the load and observes
 * data1 and loadState. Each data1 emission fills the text fields and shows each of the two lists
 * collapsed to its first item, or hides that section when the list is empty. The last emission is
 * kept in a field so the toggle rows can switch an adapter between its first item and the full
 * list.
 */
package com.bradeza.szjz.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.ProjectInfoData
import com.bradeza.szjz.databinding.ActivityProjectInfoBinding
import com.bradeza.szjz.ui.vm.ProjectInfoVm
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.ScrollLinearLayoutManager
import com.bradeza.szjz.utils.StatusBarUtils

class ProjectInfoActivity:AppCompatActivity() {
    private lateinit var binding: ActivityProjectInfoBinding
    private lateinit var mVm:ProjectInfoVm
    /**
     * Assigned only inside the data1 observer; the toggle listeners for infoMore1Ll and
     * infoMore2Ll read it to rebuild the full or shortened list.
     */
    private lateinit var data:ProjectInfoData
    /**
     * Created in initAdapter, so it must exist before the first data1 emission calls setList on
     * it.
     */
    lateinit var zbAdapter:BaseQuickAdapter<ProjectInfoData.ResultBean.ProjectIndicInforListBean, BaseViewHolder>
    lateinit var cjfAdapter:BaseQuickAdapter<ProjectInfoData.ResultBean.ProjectCoperPartyListBean, BaseViewHolder>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this,resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding= ActivityProjectInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the observers are registered: initView creates both adapters, and the
        // data1 observer calls setList on those lateinit fields.
        initView()
        binding.title.text = "项目详情"
        binding.leftBack.setOnClickListener { finish() }

        mVm=ViewModelProviders.of(this).get(ProjectInfoVm::class.java)
        // Starts the request. Results come back only through data1 and loadState, which are
        // observed below.
        mVm.getProjectByCodes(HawkUtil.getVersion(),HawkUtil.getWbsCode(),this)

        mVm.data1.observe(this){
            data=it
            val info = it.result?.projectBasicInfo
            // takeIf drops both null and empty strings, so a projectName of "" shows the fallback
            // text just as a missing projectBasicInfo does.
            binding.name.text=info?.projectName.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.address.text=info?.fullAddress.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.xinzhi.text=info?.constrTypeName.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.type.text=info?.bedTypeName.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.zhouqi.text=info?.consPeriod.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.status.text=info?.constrStatusName.takeIf { !it.isNullOrEmpty() }?:"暂无"

            binding.baseinfo.content1.text=info?.planStartime.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.baseinfo.content2.text=info?.planCompltime.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.baseinfo.content3.text=info?.responsibilityDepartmentName.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.baseinfo.content4.text=info?.responsibilityPersonName.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.baseinfo.content5.text=info?.registerAdiminArea.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.baseinfo.content6.text=info?.landSourceName.takeIf { !it.isNullOrEmpty() }?:"暂无"
            binding.baseinfo.content7.text=info?.grossInvestm.takeIf { !it.isNullOrEmpty() }?:"暂无"

            val cjfList = it.result?.projectCoperPartyList
            if(cjfList.isNullOrEmpty()){
                binding.cjf.visibility= View.GONE
            }else{
                binding.cjf.visibility= View.VISIBLE
                // Lists start collapsed: with 3 parties the adapter gets only the first one and
                // the toggle row stays visible. With exactly 1 there is nothing to expand, so the
                // toggle row is hidden.
                if(cjfList.size>1){
                    cjfAdapter.setList(cjfList.take(1))
                }else{
                    cjfAdapter.setList(cjfList)
                    binding.infoMore2Ll.visibility=View.GONE
                }

            }


            // Same collapse rule as the party list above, applied to the indicator list and its
            // toggle row infoMore1Ll.
            val zbList = it.result?.projectIndicInforList
            if(zbList.isNullOrEmpty()){
                binding.zhibiaoxinxi.visibility= View.GONE
            }else{
                binding.zhibiaoxinxi.visibility= View.VISIBLE
                if(zbList.size>1){
                    zbAdapter.setList(zbList.take(1))
                }else{
                    zbAdapter.setList(zbList)
                    binding.infoMore1Ll.visibility=View.GONE
                }

            }
        }
        mVm.loadState.observe(this){
           changeLoadState(it)
        }


    }

    /**
     * Only LoadState.Loading shows the dialog. Every other state, including null, cancels it.
     */
    private fun changeLoadState(it: LoadState?) {
        when(it){
            is LoadState.Loading->{
                LoadingDialogUtil.showLoadingProgressDialog(this)
            }else->{
            LoadingDialogUtil.cancelProgressDialog()
            }
        }
    }

    private fun initView() {
        binding.baseinfo.infoName.text = "基础信息"
        binding.baseinfo.hint1.text = "拟开工时间"
        binding.baseinfo.hint2.text = "拟建成时间"
        binding.baseinfo.hint3.text = "负责部门"
        binding.baseinfo.hint4.text = "负责人"
        binding.baseinfo.hint5.text = "行政区域"
        binding.baseinfo.hint6.text = "土地获取方式"
        binding.baseinfo.hint7.text = "总投资额(万元)"
        initAdapter()
        initListener()
    }

    private fun initListener() {
        binding.baseinfo.infoMoreLl.setOnClickListener {
            // The section's visibility is the only expand/collapse state, so each click flips the
            // arrow drawable, the visibility and the prompt text together.
            if (binding.baseinfo.infoGone.visibility == View.GONE) {
                binding.baseinfo.infoMore.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.more_up
                    )
                )
                binding.baseinfo.infoGone.visibility = View.VISIBLE
                binding.baseinfo.infoMoreText.text = "点击收起"
            } else {
                binding.baseinfo.infoMore.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.more_down
                    )
                )
                binding.baseinfo.infoGone.visibility = View.GONE
                binding.baseinfo.infoMoreText.text = "点击展开"
            }
        }

        binding.infoMore1Ll.setOnClickListener {
            // The adapter's current size decides the direction. With a 4-item list, a collapsed
            // adapter holds 1 item, so a click loads all 4; the next click sees 4 > 1 and cuts
            // back to the first item.
            if(zbAdapter.data.size>1){
                zbAdapter.setList(data.result?.projectIndicInforList?.take(1))
                binding.infoMore1.setImageResource(R.drawable.more_down)
                binding.infoMore1Text.text = "点击展开"
            }else{
                zbAdapter.setList(data.result?.projectIndicInforList)
                binding.infoMore1.setImageResource(R.drawable.more_up)
                binding.infoMore1Text.text = "点击收起"
            }
        }
        binding.infoMore2Ll.setOnClickListener {
            // Same toggle logic as the indicator list, driven by the number of parties the adapter
            // currently holds.
            if(cjfAdapter.data.size>1){
                cjfAdapter.setList(data.result?.projectCoperPartyList?.take(1))
                binding.infoMore2.setImageResource(R.drawable.more_down)
                binding.infoMore2Text.text = "点击展开"
            }else{
                cjfAdapter.setList(data.result?.projectCoperPartyList)
                binding.infoMore2.setImageResource(R.drawable.more_up)
                binding.infoMore2Text.text = "点击收起"
            }
        }
    }

    private fun initAdapter() {
        // Each party row binds orgItemName and copPartName into item_project_info_cjf. The id
        // content8 is reused in a separate layout by the indicator adapter below.
        cjfAdapter=object : BaseQuickAdapter<ProjectInfoData.ResultBean.ProjectCoperPartyListBean, BaseViewHolder>(R.layout.item_project_info_cjf) {
            override fun convert(holder: BaseViewHolder, item: ProjectInfoData.ResultBean.ProjectCoperPartyListBean) {
                holder.setText(R.id.content8,item.orgItemName)
                holder.setText(R.id.content9,item.copPartName)
            }
        }
        binding.recyclerView2.layoutManager= ScrollLinearLayoutManager(this)
        binding.recyclerView2.adapter=cjfAdapter
        // Each indicator row puts its name in hint8 and its value in content8 of
        // item_project_info.
        zbAdapter=object : BaseQuickAdapter<ProjectInfoData.ResultBean.ProjectIndicInforListBean, BaseViewHolder>(R.layout.item_project_info) {
            override fun convert(holder: BaseViewHolder, item: ProjectInfoData.ResultBean.ProjectIndicInforListBean) {
                holder.setText(R.id.hint8,item.indicatorName)
                holder.setText(R.id.content8,item.indicatorValue)
            }
        }
        binding.recyclerView1.layoutManager=ScrollLinearLayoutManager(this)
        binding.recyclerView1.adapter=zbAdapter
    }


}
