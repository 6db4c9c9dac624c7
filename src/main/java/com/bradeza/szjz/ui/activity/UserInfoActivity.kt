/*
 * Shows and edits a person's basic profile: name, phone, ID number, sex, birth date, email, ID
 * card photos and head image. On create, the view model loads the person record by account. When
 * it arrives, the screen is filled, certAddDto is seeded from it, and the file list for that
 * person's id is requested; its last file becomes the round head image. The sex and birth pickers
 * and the email field feed certAddDto, which the next button submits, and the activity finishes
 * once addData emits. Tapping the head image or an ID photo opens a one-image preview.
 */
package com.bradeza.szjz.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.previewlibrary.GPreviewBuilder
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.GridImageAdapter
import com.bradeza.szjz.bean.ImageData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.PersonInfoData
import com.bradeza.szjz.bean.SelectItem
import com.bradeza.szjz.bean.ThumbViewInfo
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityUserInfoBinding
import com.bradeza.szjz.dto.CertAddDto
import com.bradeza.szjz.engine.GlideEngine
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ktx.selectItem
import com.bradeza.szjz.ktx.showSelectDate
import com.bradeza.szjz.ui.vm.UserInfoModel
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils

class UserInfoActivity : AppCompatActivity() {
    /**
     * Assigned only in the data1 observer; the next button checks isInitialized before reading it.
     */
    lateinit var infoData: PersonInfoData
    /**
     * Backing list handed to idCardAdapter in initAdapter.
     */
    private var imgsList: MutableList<ImageData> = mutableListOf()
    lateinit var idCardAdapter: GridImageAdapter
    lateinit var binding: ActivityUserInfoBinding
    private lateinit var mVm: UserInfoModel
    /**
     * One instance for the activity's life: initView seeds it, the sex picker changes personMale,
     * and the next button writes birth, email and id before submitting.
     */
    val certAddDto = CertAddDto()
    /**
     * Stays null until a file list with a preview URL arrives, and taps on the head image are
     * ignored until then.
     */
    var headUrl:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.text="基本信息"
        // The adapter must exist before initView runs from the data1 observer, because initView
        // adds the ID photos to it.
        initAdapter()
        initVm()
        initListener()

    }

    private fun initListener() {
        binding.headImg.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            if (headUrl.isNullOrEmpty())return@setOnClickListener
            previewPhotos(headUrl!!)
        }
        binding.leftBack.setOnClickListener {
            finish()
        }
        binding.sex.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            selectItem(
                "选择性别",
                mutableListOf(SelectItem("男", 0), SelectItem("女", 1))
            ) {
                // The id becomes the stored text, so 男 is "0" and 女 is "1".
                certAddDto.personMale = it.id.toString()
                binding.sex.text = it.name.toString()
            }

        }
        binding.birth.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            // Only the label changes here; the date reaches certAddDto when next is pressed.
            showSelectDate(3) {
                binding.birth.text = it
            }
        }
        binding.next.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            // Nothing is sent until the person info has arrived and filled certAddDto.
            if (!::infoData.isInitialized) return@setOnClickListener
            // Values are read from the views at submit time, so a picked date or an edited email
            // replaces what initView seeded.
            certAddDto.birthdate=binding.birth.text.toString()
            certAddDto.emailAddress=binding.email.text.toString()
            // If the record has no id, Kotlin's toString on null yields the text "null".
            certAddDto.id=infoData.result?.personDetail?.id.toString()

            // Success arrives through addData, whose observer closes the screen.
            mVm.addCert(certAddDto,this)
        }
    }

    private fun initVm() {
        mVm = ViewModelProviders.of(this).get(UserInfoModel::class.java)
        mVm.fileBean.observe(this) {
            // Only the last header's file list is checked. For headers [A, B] where B has no
            // files, nothing loads, even if A has files.
            if (it.result?.fileHeaderList?.lastOrNull()?.fileList.isNullOrEmpty()) return@observe
            // The last file's previewUrl is used, and the same URL is later given to the preview.
            headUrl = it.result?.fileHeaderList?.last()?.fileList?.last()?.previewUrl
            Glide.with(binding.headImg).load(headUrl).apply(
                RequestOptions.bitmapTransform(CircleCrop())
            ).into(binding.headImg)
        }
        // The request is sent before observers are attached; LiveData hands its current value to
        // an observer once it becomes active, so a result is still delivered.
        mVm.getPersonCertByAccount(this)
        mVm.data1.observe(this) {
            infoData = it
            // initView runs before getFile, and getFile uses the person id taken from the same
            // record.
            initView()
            mVm.getFile(it.result?.personDetail?.id.toString())
        }

        // Any value from addData counts as done; its contents are not inspected.
        mVm.addData.observe(this){
            finish()
        }
        mVm.loadState.observe(this) {
            changeLoadState(it)
        }
    }

    /**
     * Every state other than Loading hides the dialog, including error and success states.
     */
    private fun changeLoadState(it: LoadState) {
        if (it is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

    private fun initView() {
        binding.birth.text = infoData.result?.personDetail?.birthdate ?: ""
        binding.name.text = infoData.result?.personDetail?.personName ?: ""
        binding.mobile.text = infoData.result?.personDetail?.phoneNum ?: ""
        binding.sex.text = infoData.result?.personDetail?.personMaleDesc
        binding.email.setText(infoData.result?.personDetail?.emailAddress ?: "")
        val idNum = infoData.result?.personDetail?.idNum ?: ""
        // 身份证号分段显示
        StringBuilder(idNum).apply {
            // For an 18-character number this gives groups of 6, 4, 4 and 4. Each later offset
            // counts the spaces already inserted: 6+1+4=11 and 11+1+4=16. A shorter or missing
            // number gets only the spaces that fall inside it.
            if (length > 6) insert(6, " ")
            if (length > 11) insert(11, " ")
            if (length > 16) insert(16, " ")
        }.let {
            binding.idNum.text = it.toString()
        }

        // The front photo is added before the back one, so when both exist the front is at
        // position 0.
        if (infoData.result?.personDetail?.certificatePictureFront.isNullOrEmpty().not()) {
            idCardAdapter.add(ImageData().apply {
                filePath = infoData.result?.personDetail?.certificatePictureFront
            })
        }
        if (infoData.result?.personDetail?.certificatePictureBack.isNullOrEmpty().not()) {
            idCardAdapter.add(ImageData().apply {
                filePath = infoData.result?.personDetail?.certificatePictureBack
            })
        }

        // These fields are taken from the record, and later user input overwrites only sex, birth
        // date and email.
        certAddDto.apply {
            phoneNum=infoData.result?.personDetail?.phoneNum.toString()
            // The account number comes from local storage, not from the fetched record.
            accountNum=HawkUtil.getUserName()
            personName=infoData.result?.personDetail?.personName
            birthdate=infoData.result?.personDetail?.birthdate.toString()
            // Unlike the fields around it, a missing idNum becomes an empty string rather than
            // "null".
            this.idNum=infoData.result?.personDetail?.idNum?.toString() ?: ""
            emailAddress=infoData.result?.personDetail?.emailAddress.toString()
            personMale=infoData.result?.personDetail?.personMale.toString()
        }
    }

    private fun initAdapter() {
        idCardAdapter = GridImageAdapter(this, imgsList)
        //不能删除照片
        idCardAdapter.selectMax = 2
        idCardAdapter.showDelete = false
        idCardAdapter.addPhotoText = "暂无身份证"
        idCardAdapter.addPhoto = R.drawable.add_idcard
        idCardAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            // Left empty, so tapping the add slot does nothing in this screen.
            override fun openPicture(position: Int) {
            }

            override fun onItemClick(v: View?, position: Int) {
                // Previews the tapped photo by its stored path.
                previewPhotos(idCardAdapter.data[position].filePath.toString())
            }
        })
        val layoutManager: RecyclerView.LayoutManager =
            object : StaggeredGridLayoutManager(2, VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding.imags.layoutManager = layoutManager
        binding.imags.adapter = idCardAdapter
    }

    /**
     * Asks for camera and storage permissions, and only when every one is granted opens the
     * selector for at most imgSize items in single mode.
     */
    private fun addPhoto(imgSize: Int) {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant only shows a toast and opens nothing.
                    if (allGranted) {
                        PictureSelector.create(this@UserInfoActivity)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(imgSize)
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isCameraRotateImage(true)
                            .isPreviewVideo(true)
                            .setSandboxFileEngine(MeSandboxFileEngine())
                            .isMaxSelectEnabledMask(true)
                            .isDisplayCamera(true)
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat(PictureMimeType.PNG)
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    result.forEach {
                                        val imgPath =
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) it.sandboxPath else it.availablePath
                                        // Each result is appended to the adapter's own data list,
                                        // and the list is redrawn after each one.
                                        idCardAdapter.data.add(ImageData().apply {
                                            filePath = imgPath
                                        })
                                        idCardAdapter.notifyDataSetChanged()
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                    } else {
                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // A permanent denial opens the system settings page for the refused
                    // permissions. Otherwise only a toast is shown.
                    if (doNotAskAgain) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予录音和日历权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@UserInfoActivity, permissions)
                    } else {
                        ToastUtils.showShort("获取权限失败")
                    }
                }
            })
    }

    /**
     * 自定义沙盒文件处理engine
     */
    private class MeSandboxFileEngine : UriToFileTransformEngine {
        /**
         * Copies the picked file into the app sandbox and reports it with srcPath as the key and
         * the sandbox path as the value. The copy runs on the calling thread before the callback
         * fires.
         */
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener
        ) {
            call.onCallback(
                srcPath,
                SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
            )
        }
    }

    /**
     * Only passes the result on to the superclass; nothing here handles request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Wraps the single URL in a one-item list, so the preview always opens at index 0 with a
     * number indicator.
     */
    private fun previewPhotos(url: String) {
        //单独提供数据
        val thumbViewInfoList: MutableList<ThumbViewInfo> = ArrayList()
        thumbViewInfoList.add(ThumbViewInfo(url))
        GPreviewBuilder.from(this@UserInfoActivity) //是否用自带的 GPreviewActivity
            .to(ImageLookActivity::class.java) //传递数据
            .setData(thumbViewInfoList) //当前位置
            .setCurrentIndex(0) //是否单手滑动退出
            .setSingleFling(true) //是否禁用图片拖拽返回
            .isDisableDrag(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }
}
