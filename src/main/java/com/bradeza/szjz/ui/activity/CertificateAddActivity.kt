/*
 * Lets the user enter a certificate's name, number, type, validity date and one image, then saves
 * them through CertAddVm. Each image is uploaded as soon as it is picked; the img observer then
 * adds the returned id and preview URL to the grid adapter. Tapping the type field asks the view
 * model for the dictionary, and the certType observer opens a picker that writes the chosen key
 * into dto. On submit, the text fields and the grid's file ids are copied into dto, checked, and
 * saved; a code of 0 on data1 closes the screen. loadState shows or hides a loading dialog.
 */
package com.bradeza.szjz.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.previewlibrary.GPreviewBuilder
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.GridImageAdapter
import com.bradeza.szjz.bean.AddFileData
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.CertTypeData
import com.bradeza.szjz.bean.ImageData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.SelectItem
import com.bradeza.szjz.bean.ThumbViewInfo
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityCertificateAddBinding
import com.bradeza.szjz.dto.SaveCertDto
import com.bradeza.szjz.engine.GlideEngine
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ktx.selectItem
import com.bradeza.szjz.ktx.setHint
import com.bradeza.szjz.ktx.showSelectDate
import com.bradeza.szjz.ui.vm.CertAddVm
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.KeyboardStateObserver
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils
import java.io.File

class CertificateAddActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityCertificateAddBinding

    private lateinit var gridAdapter: GridImageAdapter
    private val imgsList: MutableList<ImageData> = ArrayList()
    /**
     * The directly constructed instance is replaced in initVm by the ViewModelProviders instance.
     * Click handlers read this property only when clicked, so they get the replacement.
     */
    internal var mVm: CertAddVm = CertAddVm()
    /**
     * Collects the request body step by step: certificatType is set only by the type picker, and
     * the other fields are filled when the user submits.
     */
    internal var dto: SaveCertDto = SaveCertDto()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityCertificateAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.leftBack.setOnClickListener { view: View -> finish() }
        binding.top.title.text = "添加证书"
        binding.name.setHint("请输入证书名称", 12)
        binding.no.setHint("请输入证书编号", 12)
        KeyboardStateObserver(this).setKeyboardVisibilityListener(object : KeyboardStateObserver.OnKeyboardVisibilityListener{

            override fun onKeyboardShow() {

            }

            override fun onKeyboardHide() {

            }


        })
        // initAdapter runs first so the lateinit gridAdapter exists before any observer or click
        // handler added later can read it.
        initAdapter()
        initVm()
        initListener()
    }

    private fun initListener() {
        binding.certType.setOnClickListener { v: View ->
            if (v.isFast()) {
                return@setOnClickListener
            }
            // The answer does not come back here; it arrives through the certType observer in
            // initVm, which opens the picker.
            mVm.getByDictCode(this@CertificateAddActivity)
        }

        binding.next.setOnClickListener { v: View ->
            if (v.isFast()) {
                return@setOnClickListener
            }
            dto.certificatName = binding.name.text.toString()
            dto.certificatNo = binding.no.text.toString()
            dto.certificatValidityPeriod = binding.time.text.toString()
            dto.personCode = HawkUtil.getPersonCode()
            dto.refPersonId = HawkUtil.getPersonId()
            // Serialises the ids as a JSON array of strings: one uploaded image with id 15 gives
            // ["15"]. A null id becomes the string "null" through toString.
            dto.fileIdList = Gson().toJson(gridAdapter.data.map {
                it.id.toString()
            }
            )
            // check runs after the assignments above, so it validates what is on screen now, not
            // earlier values.
            if (check()) {
                mVm.saveCert(dto)
            }
        }
        binding.time.setOnClickListener { v: View ->
            if (v.isFast()) {
                return@setOnClickListener
            }
            showSelectDate(3) {
                binding.time.setText(it)
            }
        }
    }

    /**
     * Stops at the first failing field and shows its toast, checking in this order: name, number,
     * type, date, image. Whitespace-only text passes, because only null or empty strings are
     * rejected.
     */
    private fun check(): Boolean {
        if(dto.certificatName.isNullOrEmpty()){
            ToastUtils.showShort("请输入证书名称")
            return false
        }
        if(dto.certificatNo.isNullOrEmpty()){
            ToastUtils.showShort("请输入证书编号")
            return false
        }
        if(dto.certificatType.isNullOrEmpty()){
            ToastUtils.showShort("请选择证书类型")
            return false
        }
        if(dto.certificatValidityPeriod.isNullOrEmpty()){
            ToastUtils.showShort("请选择证书有效时间")
            return false
        }
        if(gridAdapter.data.size == 0){
            ToastUtils.showShort("请选择证书图片")
            return false
        }
        return true
    }

    private fun initVm() {
        // Observers are attached to this provider instance, so results from uploads and requests
        // started by click handlers reach them.
        mVm = ViewModelProviders.of(this)[CertAddVm::class.java]
        mVm.data1.observe(this) { bean: BaseBean ->
            //保存新证书
            if (bean.code == 0) {
                finish()
            }
        }
        mVm.certType.observe(this) { bean: CertTypeData ->
            val items: MutableList<SelectItem> = java.util.ArrayList()
            // A null result or null list gives an empty item list, and the picker is still shown.
            val dictItemInfoList = bean.result?.dictItemInfoList
            dictItemInfoList?.forEach {
                items.add(SelectItem(name = it.geDictInfoDecs, key = it.id))
            }
            selectItem(
                "选择证书类型",
                items.toList()
            ) {
                // Only the key goes into dto; the name is only displayed in the field.
                dto.certificatType=it.key.toString()
                binding.certType.setText(it.name.toString())
            }
        }
        // Each successful upload adds one entry. notifyDataSetChanged redraws the whole grid.
        mVm.img.observe(this) { bean: AddFileData ->
            if (bean.code == 0) {
                val element = ImageData()
                element.filePath = bean.result?.previewUrl
                element.id = bean.result?.id
                gridAdapter.add(element)
                gridAdapter.notifyDataSetChanged()
            }
        }
        mVm.loadState.observe(this) {
            changeLoadState(it)
        }
    }

    /**
     * Every state other than Loading dismisses the dialog, so success and error states both close
     * it.
     */
    private fun changeLoadState(it: LoadState) {
        if(it is LoadState.Loading){
            LoadingDialogUtil.showLoadingProgressDialog(this)
        }else{
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

    private fun initAdapter() {
        gridAdapter = GridImageAdapter(this@CertificateAddActivity, imgsList)
        gridAdapter.addPhoto = R.drawable.addcertificate
        // Allows a single certificate image; openPicture uses this value to work out how many more
        // may be picked.
        gridAdapter.selectMax = 1
        gridAdapter.addPhotoText = "点击上传证书"
        gridAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun openPicture(maxSelectNum: Int) {
                // Passes the number of free slots to the picker: with selectMax 1 and no uploaded
                // file, 1 - 0 = 1.
                addPhoto(gridAdapter.selectMax - gridAdapter.realFileCount())
            }

            override fun onItemClick(v: View?, position: Int) {
                // filePath holds the previewUrl returned by the upload, so the preview loads the
                // server copy.
                previewPhotos(gridAdapter.data[position].filePath.toString())
            }
        })
        binding.run {
            imags.run {
            imags.layoutManager =
                GridLayoutManager(this@CertificateAddActivity, 2)
            imags.adapter = gridAdapter
            }
        }
    }

    private fun addPhoto(imgSize: Int) {
        // Camera and the storage group are requested together; the gallery opens only when every
        // requested permission is granted.
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        PictureSelector.create(this@CertificateAddActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(imgSize)
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .isCameraRotateImage(true)
                            .isPreviewVideo(true)
                            .isMaxSelectEnabledMask(true)
                            .isDisplayCamera(true)
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat(".png")
                            .setSandboxFileEngine(MeSandboxFileEngine())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    result.forEach {
                                        val path =
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) it.sandboxPath else it.availablePath
                                        // Starts one upload per picked file. Each result reaches
                                        // the img observer on its own, so images appear one by
                                        // one.
                                        mVm.uploadPic(File(path), "OTHER", null, this@CertificateAddActivity)
                                    }
                                }

                                override fun onCancel() {
                                }


                            })
                    } else {
                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予录音和日历权限")
                        // After a permanent denial, opens the permission settings page for the
                        // denied permissions.
                        XXPermissions.startPermissionActivity(this@CertificateAddActivity, permissions)
                    } else {
                        ToastUtils.showShort("获取权限失败")
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

   /**
    * Wraps the single URL in a one-item list, so the preview starts at index 0 and has nothing to
    * swipe to.
    */
   private fun previewPhotos(url: String) {
        val list = java.util.ArrayList<ThumbViewInfo>()
        list.add(ThumbViewInfo(url))
        GPreviewBuilder.from(this@CertificateAddActivity)
            .to(ImageLookActivity::class.java)
            .setData(ArrayList(list))
            .setCurrentIndex(0)
            .setSingleFling(true) //是否在黑屏区域点击返回
            .isDisableDrag(true) //禁用拖拽关闭
            .setType(GPreviewBuilder.IndicatorType.Number) //指示器类型
            .start() //启动
    }
    /**
     * Copies each picked URI into the app sandbox with SandboxTransformUtils. It then reports the
     * source path and sandbox path back to the picker, which fills the sandboxPath read in
     * onResult.
     */
    private class MeSandboxFileEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener
        ) {
            var sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
            call.onCallback(srcPath,sandboxPath)
        }

    }
}
