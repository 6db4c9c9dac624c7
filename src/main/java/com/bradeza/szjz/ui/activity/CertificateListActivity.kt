/*
 * Shows a paged certificate list from CertListVm, with pull-to-refresh and load-more. mPage holds
 * the page last requested. Refresh and a return from a child screen reset it to 1, load-more
 * increments it, and the data observer reads it to decide whether to replace or append rows.
 * Tapping a row opens the info screen with that row's id. The next button opens the add screen.
 * Both are started with request code 17, so either return triggers a reload.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.CertificateListAdapter
import com.bradeza.szjz.bean.CertListData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.databinding.ActivityCertificateListBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.CertListVm
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils
import androidx.appcompat.app.AppCompatActivity

class CertificateListActivity : AppCompatActivity()  {
    private lateinit var binding: ActivityCertificateListBinding
    private lateinit var mVm: CertListVm
    private var listAdapter = CertificateListAdapter()
    /**
     * Page last requested; it starts at 1 to match the initial load made in initVm.
     */
    private var mPage: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityCertificateListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.top.leftBack.setOnClickListener { finish() }
        binding.top.title.text = "证书管理"
        initAdapter()
        initVm()
        binding.smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // It is incremented before the request, so when the reply arrives mPage is above 1
                // and the observer appends instead of replacing.
                mPage++
                mVm.pageEmploymentInformation(mPage, this@CertificateListActivity)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mPage = 1
                mVm.pageEmploymentInformation(mPage, this@CertificateListActivity)
            }

        })

        binding.next.setOnClickListener {
            if (!it.isFast()) {
                startActivityForResult(
                        Intent(this, CertificateAddActivity::class.java), 17
                )
            }
        }
    }

    private fun initVm() {
        mVm = ViewModelProviders.of(this).get(CertListVm::class.java)
        // The first page is requested while mPage is still 1, so its reply replaces the adapter's
        // list once the observer below receives it.
        mVm.pageEmploymentInformation(1,this)
        mVm.data1.observe(this, Observer {
            // Both finish calls run on every reply, because the observer cannot tell whether a
            // refresh or a load-more caused it.
            binding.smart.finishRefresh()
            binding.smart.finishLoadmore()
            val data = it.result?.dataList
            // A null or empty list changes nothing: the current rows stay and the load-more state
            // is left as it was.
            if (!data.isNullOrEmpty()){
                // A page shorter than 20 items is the last one
                binding.smart.setLoadmoreFinished(data.size<20)
                // This depends on mPage still holding the requested page; for example, after two
                // load-mores mPage is 3 and the rows are appended.
                if (mPage == 1) {
                    listAdapter.setList(data)
                } else {
                    listAdapter.addData(data)
                }
            }
        })
        mVm.loadState.observe(this, Observer {
            changeLoadState(it)
        })
    }

    /**
     * Every state other than Loading closes the loading dialog.
     */
    private fun changeLoadState(loadState: LoadState) {
        if (loadState is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

    private fun initAdapter() {
        binding.listRecycle.apply {
            layoutManager =
                LinearLayoutManager(this@CertificateListActivity)
            adapter = listAdapter
        }
        listAdapter.addChildClickViewIds(R.id.look)
        listAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as CertListData.ResultBean.DataListBean
            startActivityForResult(
                Intent(
                    this,
                    CertificateInfoActivity::class.java
                ).putExtra("bean", bean.id), 17
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This reloads after any return from the add or info screen (both use request 17),
        // whatever the result code, from page 1 so the reply replaces the list.
        mPage = 1
        mVm.pageEmploymentInformation(mPage,this)
    }
}
