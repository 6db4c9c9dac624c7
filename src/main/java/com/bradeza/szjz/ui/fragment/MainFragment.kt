/*
 * The fragment inflates its binding, sets up both grids and the click handlers, registers its
 * LiveData observers, and then calls load to send four independent requests. The project observer
 * sends the statistics request itself, because that request needs the project's codes. onResume
 * and pull-to-refresh both reload the shortcut menu. Every loadState that is not Loading closes
 * the dialog and the refresh spinner.
 */
package com.bradeza.szjz.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.bradeza.szjz.adapter.DataTotalAdapter
import com.bradeza.szjz.adapter.FunctionImageAdapter
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.MenuData
import com.bradeza.szjz.bean.TotalBean
import com.bradeza.szjz.databinding.MainFragmentBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.activity.MoreFunctionActivity
import com.bradeza.szjz.ui.activity.ProjectInfoActivity
import com.bradeza.szjz.ui.activity.X5Activity
import com.bradeza.szjz.ui.vm.MainViewModel
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.LoadingDialogUtil

/**
 * 首页: the account's current project (the first one the server lists), its to-do and message
 * counts, the shortcut grid and the project's statistics. The current project is saved with
 * HawkUtil, where the personal centre, seals, company info and project details read it.
 */
class MainFragment : Fragment() {
    private lateinit var binding: MainFragmentBinding
    /**
     * Set in initVm; load, onResume and the refresh listener all read it, so initVm must run
     * before any of them.
     */
    private lateinit var mVm: MainViewModel
    private val functionImgAdapter = FunctionImageAdapter()
    private val dataTotalAdapter = DataTotalAdapter()
    /**
     * These stay null until centerURl delivers, so taps on the to-do or message rows do nothing
     * before then.
     */
    private var todoUrl: String? = null
    private var msgUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MainFragmentBinding.inflate(layoutInflater)
        initAdapter()
        initListener()
        // Order matters: load calls mVm, which is lateinit and assigned only here.
        initVm()
        load()
        return binding.root
    }

    /**
     * The shortcuts are read again on each return, so a change saved in MoreFunctionActivity shows.
     */
    override fun onResume() {
        super.onResume()
        mVm.getOwnerMenuPgList(activity)
    }

    private fun load() {
        mVm.getProjectByAccountNum(activity)
        mVm.getTodo(activity)
        mVm.getMsg(activity)
        mVm.getURL(activity)
    }

    private fun initAdapter() {
        // The shortcut grid has four columns; the statistics grid below has three.
        binding.functionList.layoutManager = GridLayoutManager(activity, 4)
        binding.functionList.adapter = functionImgAdapter
        binding.totalList.layoutManager = GridLayoutManager(activity, 3)
        binding.totalList.adapter = dataTotalAdapter
        functionImgAdapter.setOnItemClickListener { adapter, view, position ->
            if (view.isFast()) return@setOnItemClickListener
            val menu = functionImgAdapter.data[position]
            // "more" is the tile the menu observer appends, so it opens a screen instead of a web
            // page.
            if (menu.code == "more") {
                startActivity(Intent(activity, MoreFunctionActivity::class.java))
            } else {
                // The page address is url and pageDescription joined with no separator.
                openPage(menu.url + menu.pageDescription)
            }
        }
    }

    private fun initListener() {
        binding.smart.setOnRefreshListener {
            load()
            // load does not request the menu, so a refresh asks for it separately.
            mVm.getOwnerMenuPgList(activity)
        }
        binding.projectInfo.setOnClickListener {
            startActivity(Intent(activity, ProjectInfoActivity::class.java))
        }
        binding.more.setOnClickListener {
            startActivity(Intent(activity, MoreFunctionActivity::class.java))
        }
        binding.todoRl.setOnClickListener {
            todoUrl?.let { openPage(it) }
        }
        binding.msgRl.setOnClickListener {
            msgUrl?.let { openPage(it) }
        }
    }

    private fun initVm() {
        mVm = ViewModelProviders.of(this)[MainViewModel::class.java]
        mVm.projectList.observe(viewLifecycleOwner) {
            // Only the first listed project is used; an empty list shows the empty view with
            // "暂无项目" and stops here.
            val project = it.result.projectList.firstOrNull()
            binding.emptyRl.visibility = if (project == null) View.VISIBLE else View.GONE
            binding.nsInfo.visibility = if (project == null) View.GONE else View.VISIBLE
            if (project == null) {
                binding.emptyTxt.text = "暂无项目"
                return@observe
            }
            // These values are saved before the fields are shown, so other screens read the
            // project now on display.
            HawkUtil.saveProjectCode(project.projectCode)
            HawkUtil.saveProjectName(project.projectName)
            HawkUtil.saveWbsCode(project.wbsCode)
            HawkUtil.saveVersion(project.version)
            binding.projectName.text = project.projectName
            binding.startTime.text = project.planStartime
            binding.endTime.text = project.planCompltime
            // The statistics are requested only after a project arrives, and again on every new
            // project list.
            mVm.getDataTotalByBusiness(project.projectCode.toString(), project.wbsCode.toString(), activity)
        }
        mVm.todoNum.observe(viewLifecycleOwner) {
            // A missing result or count shows as 0.
            binding.daibanNum.text = "${it.result?.countTotal ?: 0}"
        }
        mVm.msgNum.observe(viewLifecycleOwner) {
            binding.msgNum.text = "${it.result?.total ?: 0}"
        }
        mVm.centerURl.observe(viewLifecycleOwner) {
            todoUrl = it.result?.todoCenter
            msgUrl = it.result?.messageCenter
        }
        mVm.menuData.observe(viewLifecycleOwner) {
            // A null list becomes empty, and "更多" always goes last, so the grid shows at least
            // that one tile.
            val menus = it.result.list.orEmpty().toMutableList()
            menus.add(MenuData().apply {
                code = "more"
                name = "更多"
            })
            functionImgAdapter.setList(menus)
        }
        mVm.totalData.observe(viewLifecycleOwner) {
            // A null name shows as an empty string; a missing list is passed on as null.
            dataTotalAdapter.setList(it.result?.list?.map { bean -> TotalBean(bean.total, bean.name ?: "") })
        }
        mVm.loadState.observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.Loading -> LoadingDialogUtil.showLoadingProgressDialog(requireActivity())
                else -> {
                    // Any state other than Loading, such as success or failure, ends the
                    // pull-to-refresh animation.
                    binding.smart.isRefreshing = false
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }
        }
    }

    private fun openPage(url: String) {
        // No "notic" extra is given, so X5Activity hides its title bar whenever url is non-empty.
        startActivity(Intent(activity, X5Activity::class.java).putExtra("url", url))
    }
}
