/*
 * Shows one certificate's details and attached images, and lets the user delete a certificate that
 * is no longer valid. onCreate builds the grid adapter before initVm starts the load, because the
 * dataInfo observer appends images to that adapter. The same observer stores infoData, which the
 * delete dialog later reads for the id. A data1 emission closes the screen, and loadState shows or
 * hides a loading dialog.
 */
package com.bradeza.szjz.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.previewlibrary.GPreviewBuilder
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.GridImageAdapter
import com.bradeza.szjz.bean.CertInfoData
import com.bradeza.szjz.bean.ImageData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.ThumbViewInfo
import com.bradeza.szjz.databinding.ActivityCertificateInfoBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ktx.setLine
import com.bradeza.szjz.ui.vm.CertInfoVm
import com.bradeza.szjz.utils.DialogUtils
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils

class CertificateInfoActivity : AppCompatActivity() {
    private lateinit var gridAdapter: GridImageAdapter
    private lateinit var binding: ActivityCertificateInfoBinding
    /**
     * Assigned only by the dataInfo observer; as with any lateinit, reading it before the first
     * emission throws.
     */
    lateinit var infoData: CertInfoData
    lateinit var mVm: CertInfoVm
    /**
     * Backing list handed to GridImageAdapter; images are added through the adapter, not through
     * this list directly.
     */
    private val imgsList: MutableList<ImageData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityCertificateInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.leftBack.setOnClickListener {
            finish()
        }
        binding.top.title.text = "证书详情"
        initAdapter()
        initVm()
        binding.next.setOnClickListener {
            if (it.isFast()) {
                return@setOnClickListener
            }
            //删除证书
            DialogUtils.showTipDialog(this, "是否删除证书？", "取消", "确定") {
                // The id is put into a string template, so a null result or id is sent as the text
                // "null".
                mVm.deleteCert("${infoData.result?.id}", this@CertificateInfoActivity)
            }
        }
    }

    private fun initVm() {
        mVm = ViewModelProviders.of(this).get(CertInfoVm::class.java)
        // The certificate id comes from the "bean" extra; if the extra is missing, the template
        // turns it into the string "null".
        mVm.getCertDetail("${intent.getStringExtra("bean")}", this)
        mVm.dataInfo.observe(this) {
            infoData = it
            binding.name.text = it.result?.certificatName
            binding.no.text = it.result?.certificatNo
            binding.time.text = it.result?.certificatValidityPeriod
            binding.type.text = it.result?.certificatTypeName
            // The !! throws if result or isValid is null. For an invalid certificate, the time
            // label and value get setLine and the delete button is shown.
            if (!it.result?.isValid!!) {
                binding.timeHint.setLine()
                binding.time.setLine()
                binding.next.visibility = View.VISIBLE
            }
            if (!it.result?.fileUrlList.isNullOrEmpty()) {
                // Each file entry becomes an ImageData that carries its URL as filePath and its
                // fileId as id.
                for (bean in it.result?.fileUrlList!!) {
                    val data = ImageData()
                    data.filePath = bean.fileUrl
                    data.id = bean.fileId
                    gridAdapter.add(data)
                }
            }
        }
        // data1 is used only as a completion signal: any emission, such as the one after
        // deleteCert, finishes the activity.
        mVm.data1.observe(this) {
            finish()
        }
        mVm.loadState.observe(this) {
            changeLoadState(it)
        }
    }

    /**
     * Only Loading shows the dialog; every other state cancels it.
     */
    private fun changeLoadState(it: LoadState) {
        when (it) {
            is LoadState.Loading -> {
                LoadingDialogUtil.showLoadingProgressDialog(this)
            }
            else -> {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }
    }

    private fun initAdapter() {
        gridAdapter = GridImageAdapter(this, imgsList)
        gridAdapter.addPhoto = R.drawable.addcertificate
        gridAdapter.selectMax = 1
        gridAdapter.showDelete = false
        gridAdapter.addPhotoText = "点击上传证书"
        gridAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            // Tapping an image previews only that image's filePath.
            override fun onItemClick(v: View?, position: Int) {
                //预览
                previewPhotos("${gridAdapter.data[position].filePath}")
            }

            // Left empty, so this callback does nothing on this screen.
            override fun openPicture(position: Int) {
            }
        })
        // Two images per row.
        binding.img.layoutManager = GridLayoutManager(this, 2)
        binding.img.adapter = gridAdapter
    }


    private fun previewPhotos(url: String) {
        // A one-item list opened at index 0, so the preview shows only the tapped image, with a
        // number indicator, single fling on and dragging disabled.
        val arrayList = ArrayList<ThumbViewInfo>()
        arrayList.add(ThumbViewInfo(url))
        val build: GPreviewBuilder = GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(arrayList)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .isDisableDrag(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
        build.start()
    }

}
