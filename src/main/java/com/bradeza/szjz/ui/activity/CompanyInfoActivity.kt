/*
 * Shows a company's entries in a vertical list backed by CompanyInfoActivityVM, with a back button
 * and a fixed title in the top bar. onCreate inflates the binding, styles the status bar, attaches
 * the adapter and then obtains the view model. It calls getCompanyList with the activity, then
 * observes the no-argument getCompanyList to push each result's partPersonList into the adapter. A
 * separate loadState observer shows or hides a loading dialog.
 */
package com.bradeza.szjz.ui.activity

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.CompanyInfoAdapter
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.databinding.ActivityCompanyInfoBinding
import com.bradeza.szjz.databinding.LayoutEmptyBinding
import com.bradeza.szjz.ui.vm.CompanyInfoActivityVM
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils

class CompanyInfoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCompanyInfoBinding
    private lateinit var mViewModel: CompanyInfoActivityVM
    private val companyInfoAdapter: CompanyInfoAdapter = CompanyInfoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityCompanyInfoBinding.inflate(layoutInflater)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)

        setContentView(binding.root)

        binding.top.leftBack.setOnClickListener {
            finish()
        }

        binding.top.title.text = "企业信息"

        initAdapter()

        mViewModel = ViewModelProviders.of(this)[CompanyInfoActivityVM::class.java]
        mViewModel.getCompanyList(this)

        mViewModel.getCompanyList().observe(this) {
             // A missing result hands null to setList rather than skipping the update.
             companyInfoAdapter.setList(it.result?.partPersonList)
        }

        mViewModel.loadState.observe(this){
            changeLoadState(it)
        }
    }

    /**
     * Only Loading shows the dialog; every other state, success or error, cancels it.
     */
    private fun changeLoadState(it: LoadState) {
        if (it is LoadState.Loading) {
           LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

    /**
     * Runs before any observer can deliver data, so setList always targets an adapter already
     * attached to the RecyclerView with its empty view set.
     */
    private fun initAdapter() {
        val empty = LayoutEmptyBinding.inflate(layoutInflater)
        empty.emptyTxt.text = "暂无企业信息"
        companyInfoAdapter.setEmptyView(empty.root)
        binding.listRecycle.apply {
            layoutManager = LinearLayoutManager(this@CompanyInfoActivity)
            adapter = companyInfoAdapter
        }
    }
}
