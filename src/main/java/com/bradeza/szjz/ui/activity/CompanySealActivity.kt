/*
 * Shows company seal images in a two-column grid loaded through CompanySealVm, and opens a
 * full-screen preview when a cell is tapped. onCreate styles the status bar, sets the layout and
 * title, registers the view model observers, calls signatureManager and then configures the grid
 * and adapter. Each result's list replaces the adapter contents. A tap collects every item's
 * stampUrl in adapter order and starts ImageLookActivity at the tapped position.
 */
package com.bradeza.szjz.ui.activity

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.previewlibrary.GPreviewBuilder
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.CompanySealAdapter
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.ThumbViewInfo
import com.bradeza.szjz.databinding.ActivityCompanySealBinding
import com.bradeza.szjz.databinding.LayoutEmptyBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.CompanySealVm
import com.bradeza.szjz.utils.StatusBarUtils

class CompanySealActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCompanySealBinding
    private val companySealAdapter: CompanySealAdapter = CompanySealAdapter()
    private lateinit var mViewModel: CompanySealVm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)

        binding = ActivityCompanySealBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.top.leftBack.setOnClickListener {
            finish()
        }

        binding.top.title.text = "公司印章"

        // initVm must come first because it assigns the lateinit mViewModel; calling
        // signatureManager earlier would throw UninitializedPropertyAccessException.
        initVm()
        mViewModel.signatureManager()
        initAdapter()
    }

    private fun initVm() {
        mViewModel = ViewModelProvider(this)[CompanySealVm::class.java]

        mViewModel.getData1().observe(this) {

            // result is read without a null check, unlike the company info screen.
            companySealAdapter.setList(it.result.list)
        }

        mViewModel.loadState.observe(this) {
            changeLoadState(it)
        }
    }

    private fun changeLoadState(it: LoadState) {
    }

    private fun initAdapter() {
        binding.listRecycle.apply {
            layoutManager = GridLayoutManager(this@CompanySealActivity, 2)
            adapter = companySealAdapter
        }

        val empty = LayoutEmptyBinding.inflate(layoutInflater)
        empty.emptyTxt.text = "暂无公司印章"
        companySealAdapter.setEmptyView(empty.root)

        companySealAdapter.setOnItemClickListener { adapter, view, position ->
            if (view.isFast()) return@setOnItemClickListener
            previewPhotos(position)
        }
    }

    /**
     * The preview list mirrors adapter order, so position indexes the same seal; tapping the third
     * cell (position 2) of five opens the preview on the third of five images.
     */
    private fun previewPhotos(position: Int) {
        val localIds = mutableListOf<ThumbViewInfo>()
        companySealAdapter.data.forEach {
            localIds.add(ThumbViewInfo(it.stampUrl))
        }

        // The preview is opened in ImageLookActivity with a numeric indicator, single-fling mode
        // enabled and dragging disabled.
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(localIds)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .isDisableDrag(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()//启动
    }
}
