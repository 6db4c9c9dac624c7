/*
 * Lets the user add a new seal or change the image of an existing one, then sends the seal to
 * AddSealVm. onCreate builds the image grid before initTitle runs, because edit mode puts the
 * existing seal's image into that grid. Tapping the grid's add cell asks for camera and storage
 * permissions, opens a picker that crops to a square and adds the chosen path to the grid; tapping
 * an image opens a full-screen preview. Submit checks the name and image, builds multipart parts
 * plus a matching map and passes both to the view model. A response with code 0 sets RESULT_OK and
 * closes the screen, while loadState shows or hides a loading dialog.
 */
package com.bradeza.szjz.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.previewlibrary.GPreviewBuilder
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.GridImageAdapter
import com.bradeza.szjz.bean.ImageData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.ThumbViewInfo
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivitySealAddBinding
import com.bradeza.szjz.engine.GlideEngine
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.AddSealVm
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class SealAddActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySealAddBinding
    private lateinit var mVm: AddSealVm
    /**
     * Backing list given to GridImageAdapter when it is created in initAdapter.
     */
    private var imgsList = mutableListOf<ImageData>()
    /**
     * Set up in initAdapter; initTitle and the submit listener both read it, so initAdapter must
     * run first.
     */
    lateinit var gridAdapter: GridImageAdapter
    private var stampId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setStatusBar(
            this,
            resources.getColor(R.color.baseTitleBarColor)
        )
        StatusBarUtils.makeStatusBarTransparent(this)

        binding = ActivitySealAddBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The order matters: initTitle calls gridAdapter.add in edit mode, so running it before
        // initAdapter would throw UninitializedPropertyAccessException on the lateinit adapter.
        initAdapter()
        initTitle()
        initVm()
        initListener()
    }

    private fun initListener() {
        binding.top.leftBack.setOnClickListener { finish() }
        binding.next.setOnClickListener {
            // Returns early when isFast reports true for the clicked view, so that tap sends
            // nothing.
            if (it.isFast()) return@setOnClickListener
            // Trimming first means a name made only of spaces is rejected like an empty one.
            if (binding.noEt.text.toString().trim().isBlank()) {
                ToastUtils.showShort("请输入印章名称")
                return@setOnClickListener
            }
            if (gridAdapter.data.isEmpty()) {
                ToastUtils.showShort("请选择印章图片")
                return@setOnClickListener
            }
            // FORM makes the parts a multipart/form-data body.
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // The check above leaves at least one image in the grid. Every file is sent as
            // image/png, which matches the camera output format set in addPhoto.
            val filePart = RequestBody.create(
                "image/png".toMediaTypeOrNull(),
                File(gridAdapter.data.first().filePath.toString())
            )
            builder.addFormDataPart("projectCode", HawkUtil.getProjectCode())
            // The stampId part is added only when an id is present and not blank, so an add
            // request carries no stampId at all.
            if (!stampId.isNullOrBlank()) builder.addFormDataPart("stampId", stampId.toString())
            builder.addFormDataPart("stampName", binding.noEt.text.toString().trim())
            // The part's file name is the last segment of the path, so "/x/y/seal.png" is sent as
            // "seal.png", with filePart as its content.
            builder.addFormDataPart(
                "stampPic",
                File(gridAdapter.data.first().filePath.toString()).name, filePart
            )
            // The use type is always the fixed string "1".
            builder.addFormDataPart("stampUseType", "1")
            // Only the list of parts goes to the view model, not the built body. The map repeats
            // the same fields as plain values, with stampType set to the number 1.
            val body = builder.build().parts
            val map = HashMap<String, Any>()
            map["projectCode"] = HawkUtil.getProjectCode()
            if (!stampId.isNullOrBlank()) map["stampId"] = stampId.toString()
            map["stampName"] = binding.noEt.text.toString()
            map["stampType"] = 1
            mVm.saveSeal(body, map, this)
        }
    }

    private fun initTitle() {
        // A true "type" extra means add mode. A missing extra defaults to false, which selects
        // edit mode.
        val cons = intent.getBooleanExtra("type", false)
        if (cons) {
            binding.top.title.text = "添加印章"
            binding.noEt.visibility = View.VISIBLE
            binding.next.text = "提交"
        } else {
            // Edit mode fills the name from "sealName" and disables the field, so only the image
            // can change. The hint's compound drawables are removed.
            binding.noEt.setText(intent.getStringExtra("sealName"))
            binding.top.title.text = "更改印章"
            binding.noHint.setCompoundDrawables(null, null, null, null)
            binding.noEt.visibility = View.VISIBLE
            binding.next.text = "提交更改"
            binding.noEt.isEnabled = false

            // Adds the current seal image from "sealPath" to the grid, so submit passes the image
            // check even if the user picks nothing new.
            gridAdapter.add(ImageData().apply {
                filePath =intent.getStringExtra("sealPath")
            })
        }
    }

    private fun initVm() {
        mVm = ViewModelProvider(this)[AddSealVm::class.java]
        // Only a response whose code is 0 returns RESULT_OK and finishes; any other code leaves
        // the screen open.
        mVm.data1.observe(this) {
            it.takeIf { it.code == 0 }?.let {
                setResult(RESULT_OK)
                finish()
            }
        }
        mVm.loadState.observe(this) {
            changeLoadState(it)
        }
    }

    /**
     * Every state other than Loading dismisses the dialog, so both success and error states hide
     * it.
     */
    private fun changeLoadState(it: LoadState) {
        if (it is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this@SealAddActivity)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

    private fun initAdapter() {
        gridAdapter = GridImageAdapter(this, imgsList)
        gridAdapter.addPhoto = R.drawable.addcertificate
        // One image at most per seal.
        gridAdapter.selectMax = 1
        gridAdapter.addPhotoText = "添加个人印章"
        gridAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {

                //预览图片
                previewPhotos(gridAdapter.data[position].filePath.toString(), v)
            }

            override fun openPicture(position: Int) {
                // Remaining slots are selectMax minus the real file count. For example, 1 − 0 = 1
                // lets the picker select one image, and that count becomes setMaxSelectNum in
                // addPhoto.
                addPhoto(gridAdapter.selectMax - gridAdapter.realFileCount())
            }
        })
        // Two columns.
        binding.sealImg.layoutManager = GridLayoutManager(this, 2)
        binding.sealImg.adapter = gridAdapter
    }

    private fun addPhoto(imgSize: Int) {
        // CAMERA and the STORAGE group are requested together; the picker opens only when every
        // one of them is granted.
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        // Opens an image-only gallery capped at imgSize picks. The camera cell is
                        // shown, camera shots are saved as .png, a single pick returns at once,
                        // and MeSandboxFileEngine copies each pick into the app sandbox.
                        PictureSelector.create(this@SealAddActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(imgSize)
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .isCameraRotateImage(true)
                            .isPreviewVideo(true)
                            .setSandboxFileEngine(MeSandboxFileEngine())
                            .isMaxSelectEnabledMask(true)
                            .isDisplayCamera(true)
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat(".png")
                            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                                val options = UCrop.Options()
                                // UCrop is built from the picker's source and destination URIs,
                                // with Glide supplying its images through the engine below.
                                val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
                                uCrop.setImageEngine(object : UCropImageEngine {
                                    override fun loadImage(
                                        context: Context?,
                                        url: String?,
                                        imageView: ImageView
                                    ) {
                                        Glide.with(context!!).load(url).into(imageView)
                                    }

                                    override fun loadImage(
                                        context: Context?,
                                        url: Uri?,
                                        maxWidth: Int,
                                        maxHeight: Int,
                                        call: UCropImageEngine.OnCallbackListener<Bitmap>?
                                    ) {
                                        // Loads the URI as a bitmap capped at maxWidth by
                                        // maxHeight. The callback gets the bitmap, or null if the
                                        // load fails.
                                        Glide.with(context!!).asBitmap().override(maxWidth, maxHeight)
                                            .load(url)
                                            .into(object : CustomTarget<Bitmap>() {
                                                override fun onResourceReady(
                                                    resource: Bitmap,
                                                    transition: Transition<in Bitmap>?
                                                ) {
                                                    call?.onCall(resource)
                                                }

                                                // Nothing is held after the bitmap is handed over,
                                                // so clearing needs no work.
                                                override fun onLoadCleared(placeholder: Drawable?) {}
                                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                                    call?.onCall(null)
                                                }
                                            })
                                    }
                                })
                                uCrop.withOptions(options)
                                // A 1:1 ratio forces a square crop.
                                uCrop.withAspectRatio(1f, 1f)
                                // Both sides of the result are capped at the pixel value dip2px
                                // returns for 120 on this activity.
                                uCrop.withMaxResultSize(
                                    StatusBarUtils.dip2px(
                                        fragment.requireActivity(),
                                        120f
                                    ), StatusBarUtils.dip2px(fragment.requireActivity(), 120f)
                                )
                                // Started from the picker's fragment with its requestCode, so the
                                // crop result goes back to the picker and not to this activity.
                                uCrop.start(fragment.requireActivity(), fragment, requestCode)

                            }
                            .forResult(object :
                                OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    for (media in result) {
                                        // Above Android 10 (API 29) the sandbox copy's path is
                                        // used; on Android 10 and below, availablePath is used.
                                        val availablePath =
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) media.sandboxPath
                                            else media.availablePath

                                        // Each picked image is appended to the adapter's data and
                                        // the whole grid is redrawn once per image.
                                        gridAdapter.data.add(ImageData().apply {
                                            filePath = availablePath

                                        })
                                        gridAdapter.notifyDataSetChanged()

                                    }
                                }

                                // Cancelling leaves the grid unchanged.
                                override fun onCancel() {
                                }
                            })
                    } else {
                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予")
                    }
                }

                // When never is true, the user is sent to the system permission settings for the
                // denied permissions; otherwise only a toast is shown.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予录音和日历权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@SealAddActivity,
                            permissions
                        )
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
     * Copies each picked file into the app's sandbox with SandboxTransformUtils and reports the
     * copy's path to the picker, keyed by srcPath. Code that runs above Android 10 reads this path
     * as media.sandboxPath.
     */
    private class MeSandboxFileEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener
        ) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }

    /**
     * Opens ImageLookActivity with a one-item list starting at index 0. The tapped view is passed
     * with the URL, drag is disabled and a number indicator is shown.
     */
    private fun previewPhotos(url: String, v: View?) {
        val list: ArrayList<ThumbViewInfo> = ArrayList()
        list.add(ThumbViewInfo(url, v))
        GPreviewBuilder.from(this@SealAddActivity)
            .to(ImageLookActivity::class.java)
            .setData(list)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .isDisableDrag(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }
}
