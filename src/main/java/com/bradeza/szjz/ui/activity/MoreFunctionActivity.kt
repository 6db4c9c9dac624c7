/*
 * Lets the user choose which menu functions appear in a home-page area of at most seven entries,
 * then saves that choice through MoreFuncModel. initVm registers observers first, initAdapter
 * builds both adapters, and only then is the menu request sent, since the menuData observer writes
 * into both adapters. The take button switches between browse mode, where tapping a function opens
 * X5Activity with url plus pageDescription, and manage mode, where category items can be added and
 * selected ones removed. isShowAdd is the shared flag that each category row reads when it is
 * bound.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.FunctionMoreChildAdapter
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.MenuData
import com.bradeza.szjz.bean.MenuListData
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityMoreFunctionBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.MoreFuncModel
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils

class MoreFunctionActivity : AppCompatActivity() {
    lateinit var binding: ActivityMoreFunctionBinding
    private lateinit var mViewModel: MoreFuncModel

    var isShowAdd: Boolean? = null                    // 管理状态下不为null,为null时点击列表项直接跳转

    lateinit var mainImgAdapter: FunctionMoreChildAdapter     //首页功能列表

    lateinit var moreImgAdapter: BaseQuickAdapter<MenuListData, BaseViewHolder>    //更多功能列表

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityMoreFunctionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.title.text = "更多功能"
        //数据获取
        initVm()
        //Adapter配置
        initAdapter()
        // Placed after initAdapter because the menuData observer uses the lateinit adapters.
        mViewModel.getOwnerMenuPgList(this)

        //左返回
        binding.top.leftBack.setOnClickListener {
            finish()
        }

        //管理按钮
        binding.take.setOnClickListener {
            if (it.isFast()) {
                return@setOnClickListener
            }
            // The mode is read from the button text, so these strings must match the labels set
            // below. Entering manage mode sets isShowAdd, and rebinding moreImgAdapter then gives
            // every nested grid isAdd = true.
            if (binding.take.text.toString() == "管理") {
                mainImgAdapter.isAdd = false
                isShowAdd = true
                mainImgAdapter.notifyDataSetChanged()
                moreImgAdapter.notifyDataSetChanged()
                binding.take.text = "保存"
            } else if (binding.take.text.toString() == "保存") {
                mainImgAdapter.isAdd = null
                isShowAdd = null
                mainImgAdapter.notifyDataSetChanged()
                moreImgAdapter.notifyDataSetChanged()
                // Collects bids in display order; a null entry gives a null bid in the list, which
                // is sent under the key "list".
                val list = mainImgAdapter.data.map { it?.bid }
                val map = mutableMapOf<String, Any>()
                map["list"] = list
                // The button text stays 保存 here, so another tap resends the list. The screen
                // closes only from the saveMenu observer.
                mViewModel.saveOwnerMenus(map, this)
            }
        }

    }

    private fun initAdapter() {
        moreImgAdapter = object : BaseQuickAdapter<MenuListData, BaseViewHolder>(R.layout.item_more_func_list) {
            override fun convert(holder: BaseViewHolder, item: MenuListData) {
                holder.setText(R.id.title, item.name)

                val totalList = holder.getView<RecyclerView>(R.id.total_list)
                // A new child adapter is built on every bind, so its isAdd value and listeners
                // reflect isShowAdd at the moment the row was bound.
                val mAdapter = FunctionMoreChildAdapter()
                if (isShowAdd != null) {
                    mAdapter.isAdd = true
                } else {
                    mAdapter.isAdd = null
                }
                totalList.layoutManager = GridLayoutManager(totalList.context, 4)
                totalList.adapter = mAdapter
                mAdapter.setList(item.subList)

                //点击跳转
                mAdapter.setOnItemClickListener { adapter, view, position ->
                    val menu = adapter.data[position] as MenuData
                    //isShowAdd为null的时候只需点击跳转
                    if (isShowAdd == null) {
                        // Navigation happens only in browse mode; in manage mode a tap on a
                        // category item does nothing.
                        startActivity(
                            Intent(
                                this@MoreFunctionActivity,
                                X5Activity::class.java
                            ).putExtra("url", menu.url + menu.pageDescription)
                        )
                        return@setOnItemClickListener
                    }
                }
                //更多底下列表添加点击事件
                mAdapter.addChildClickViewIds(R.id.more_take)
                // In manage mode the more_take view adds the tapped category item to the home
                // list.
                mAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val mainList = mainImgAdapter.data
                    val menu = adapter.data[position] as MenuData

                    //去重
                    val added = mainList.any {
                        // Duplicates are detected by bid only, so two items with the same bid
                        // count as one.
                        it?.bid == menu.bid
                    }
                    if (added) {
                        ToastUtils.showShort("您已经添加过了")
                        return@setOnItemChildClickListener
                    } else {
                        // A size above 6 means seven items are already present. With 6 items one
                        // more is accepted, giving 7; with 7 the add is refused.
                        if (mainImgAdapter.data.size > 6) {
                            ToastUtils.showShort("首页功能区最多可添加7个功能\n超出部分请先移除再添加!")
                            return@setOnItemChildClickListener
                        }
                        // New items are appended at the end of the home list.
                        mainImgAdapter.data.add(adapter.data[position] as MenuData)
                        mainImgAdapter.notifyDataSetChanged()
                    }
                }
            }
        }


        val moreFugList = binding.moreFunc
        moreFugList.layoutManager = LinearLayoutManager(this)
        moreFugList.adapter = moreImgAdapter


        mainImgAdapter = FunctionMoreChildAdapter()

        val totalList = binding.totalList
        totalList.layoutManager = GridLayoutManager(totalList.context, 4)
        totalList.adapter = mainImgAdapter

        //正常点击事件

        mainImgAdapter.setOnItemClickListener { adapter, view, position ->
            val menu = adapter.data[position] as MenuData
            //跳转
            startActivity(
                Intent(
                    this@MoreFunctionActivity,
                    X5Activity::class.java
                ).putExtra("url", menu.url + menu.pageDescription)
            )
        }
        //首页功能移除
        mainImgAdapter.addChildClickViewIds(R.id.more_take)
        // Tapping the more_take view removes the item from the home list. The item click listener
        // above has no mode check, so tapping the item itself opens the page in either mode.
        mainImgAdapter.setOnItemChildClickListener { adapter, view, position ->
            //容错
            if (position == -1) {
                // A position of -1 does not point at any row, so nothing is removed.
                return@setOnItemChildClickListener
            }

            try {
                if (adapter.data.size > position) {
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // Rebinds the rows from the removed position to the end, because each of those
                    // rows now sits one position earlier.
                    adapter.notifyItemRangeChanged(position, adapter.data.size);
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }
    }


    private fun initVm() {
        mViewModel = ViewModelProvider(this).get(MoreFuncModel::class.java)
        //功能区列表获取
        mViewModel.menuData.observe(this, Observer {
            //更多功能
            val mutableList = Gson().fromJson<List<MenuListData>>(
                it.result.menuLists,
                object : TypeToken<List<MenuListData>>() {}.type
            )
            // menuLists arrives as a JSON string. Categories whose subList is null or empty are
            // dropped. If parsing yields null, setList receives null.
            moreImgAdapter.setList(mutableList?.filter {
                !it.subList.isNullOrEmpty()
            })
            //首页选定的
            mainImgAdapter.setList(it.result.ownerMenList)
        })
        //保存
        mViewModel.saveMenu.observe(this, Observer {
            // Any code other than 0 leaves the screen open in its current mode.
            if (it.code == 0) {
                finish()
            }
        })
        //观察加载状态
        mViewModel.loadState.observe(this,Observer { state ->
            initState(state)
        })
    }

    /**
     * Every state other than Loading dismisses the dialog.
     */
    private fun initState(it: LoadState) {
        if (it is LoadState.Loading) {
            //显示加载圈
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            //取消加载圈
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

}
