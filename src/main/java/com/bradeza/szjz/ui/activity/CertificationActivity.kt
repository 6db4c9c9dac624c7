/*
 * Collects a person's identity, employment and certificate details on one form, fills it from an
 * existing record when one is given, and submits it through the CertificateVm view model. onCreate
 * reads an optional "personId" extra, and when it is present initVm asks the view model for the
 * person and their certificate; the dataInfo observer then fills the views, the shared DTO parts
 * and infoData. Pickers for certificate type and unit are loaded through the view model and open
 * from their LiveData observers. The next button copies the form into certAddDto, validates it and
 * submits it; the addData observer then uploads the ID card images, and the img observer counts
 * those uploads down before closing with RESULT_OK. putFileType tells the shared photo picker
 * which slot a pick is for.
 */
package com.bradeza.szjz.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.previewlibrary.GPreviewBuilder
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.DefaultImgAdapter
import com.bradeza.szjz.adapter.GridImageAdapter
import com.bradeza.szjz.bean.CertiticationInfoData
import com.bradeza.szjz.bean.DefaultImgBean
import com.bradeza.szjz.bean.ImageData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.SelectItem
import com.bradeza.szjz.bean.ThumbViewInfo
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityCertificationBinding
import com.bradeza.szjz.dto.CertAddDto
import com.bradeza.szjz.engine.GlideEngine
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ktx.selectItem
import com.bradeza.szjz.ktx.showSelectDate
import com.bradeza.szjz.ui.vm.CertificateVm
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.KeyboardUtil
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils
import java.io.File

class CertificationActivity : AppCompatActivity() {
    lateinit var binding: ActivityCertificationBinding
    lateinit var mViewModel: CertificateVm
    /**
     * Backing list handed to gridAdapter; the adapter's data is what check() and the submit step
     * read for certificate images.
     */
    private val imgsList = ArrayList<ImageData>()
    /**
     * Local path of the front ID image; empty means none chosen. When non-empty, a tap previews it
     * instead of opening the picker, and the addData observer uploads it as CARDFRONT.
     */
    var imgZPath = ""
    var imgFPath = ""
    private var sexNum = -1
    private var unitCode = ""
    /**
     * Last record delivered by dataInfo; null for a new person. Supplies the person id on submit
     * and the existing picture ids passed to each ID image upload.
     */
    var infoData: CertiticationInfoData? = null
    /**
     * These three objects live for the whole activity and are mutated on every submit, so a second
     * press of next overwrites the fields sent by the first.
     */
    val certListBean = CertAddDto.CertListBean()
    val employmentInformationList = CertAddDto.EmploymentInformationList()
    val certAddDto = CertAddDto()
    /**
     * 0 is used as well, meaning the certificate image grid.
     */
    var putFileType = 0// 图片类型 1正面 2反面
    /**
     * Number of ID image uploads still running: raised once per upload started in the addData
     * observer and lowered once per img emission. The activity finishes when it returns to zero.
     */
    var count = 0
    private var personId: String? = null
    private lateinit var gridAdapter: GridImageAdapter
    private lateinit var defaultImgAdapter: DefaultImgAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityCertificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, which initVm treats like null through
        // TextUtils.isEmpty, meaning a new record.
        if (intent != null) personId = intent.getStringExtra("personId") ?: ""
        binding.top.leftBack.setOnClickListener {
            finish()
        }
        binding.top.title.text = "实名认证"
        // LiveData delivers to these observers only once the activity is started, which is after
        // initAdapter has set gridAdapter in this same onCreate, so the dataInfo and imgCert
        // observers can use the adapter.
        initVm()
        initAdapter()
        initListener()
    }

    private fun initVm() {
        mViewModel = ViewModelProvider(this)[CertificateVm::class.java]
        // Turns each dictionary item into a SelectItem of (description, id, code) and opens the
        // picker each time new data arrives, so every tap on the type field shows a fresh list.
        mViewModel.certType.observe(this) {
            val list = ArrayList<SelectItem>()
            it.result?.dictItemInfoList?.forEach { it1 ->
                list.add(SelectItem(it1.geDictInfoDecs, it1.id, it1.geDictInfoCode))
            }
            selectItem("选择证书类型", list, CertTypeSelectHandler(this))
        }
        mViewModel.unit.observe(this) {
            val list = ArrayList<SelectItem>()
            it.result?.orgMaintainHeadInfoResponse?.forEach { it1 ->
                list.add(SelectItem(it1.orgName, it1.id, it1.orgCode))
            }
            selectItem("选择就业单位", list, UnitSelectHandler(this))
        }
        // Only a response with code 0 goes on. The person id returned by the server, not the local
        // personId, is used for the uploads, and the stored picture id from infoData is null for a
        // new record.
        mViewModel.addData.observe(this) {
            if (it.code == 0) {
                if (imgZPath.isNotEmpty()) {
                    mViewModel.uploadPic(
                        it.result.personId,
                        File(imgZPath),
                        "CARDFRONT",
                        infoData?.result?.personDetail?.certificatePictureFrontId,
                        this
                    )
                    // Example: with both images chosen, count goes 0 → 1 → 2 here, and two img
                    // emissions bring it back to 0, which finishes the screen.
                    count++
                }
                if (imgFPath.isNotEmpty()) {
                    mViewModel.uploadPic(
                        it.result.personId,
                        File(imgFPath),
                        "CARDBACK",
                        infoData?.result?.personDetail?.certificatePictureBackId,
                        this
                    )
                    count++
                }
                // No image was chosen on either side, so nothing will emit on img; finish at once,
                // without the success toast.
                if (count == 0) {
                    setResult(RESULT_OK)
                    finish()
                }


            }
        }
        mViewModel.img.observe(this) {
            // Every upload result lowers the count whatever it contains; only the last one shows
            // the toast and closes the screen.
            count--
            if (count == 0) {
                ToastUtils.showShort("提交成功")
                setResult(RESULT_OK)
                finish()
            }

        }
        // Adds an uploaded certificate image to the grid using its preview URL and server id; that
        // id is what the submit step later sends in fileIdList.
        mViewModel.imgCert.observe(this) {
            val data = ImageData()
            data.filePath = it.result?.previewUrl
            data.id = it.result?.id
            gridAdapter.add(data)
            gridAdapter.notifyDataSetChanged()
        }
        // Fills the form from a loaded record. Only the first certificate entry is shown, and the
        // employment fields are written twice: first from the first entry, then from the last.
        mViewModel.dataInfo.observe(this) {
            infoData = it
            binding.birth.text = it.result?.personDetail?.birthdate.toString()
            binding.personName.setText(it.result?.personDetail?.personName.toString())
            binding.idCardNum.setText(it.result?.personDetail?.idNum.toString())
            binding.sex.text = it.result?.personDetail?.personMaleDesc.toString()
            if (!it.result?.employmentInformationList.isNullOrEmpty()) {
                binding.workStartTime.text =
                    it.result?.employmentInformationList?.first()?.startDate
                        .toString()
                binding.workEndTime.text =
                    it.result?.employmentInformationList?.first()?.finishDate
                        .toString()
                binding.unit.text =
                    it.result?.employmentInformationList?.first()?.orgName.toString()
            }

            // The type view shows only the name, so the type code is copied into certListBean
            // here; otherwise it would be set only through the type picker.
            if (!it.result?.certList.isNullOrEmpty()) {
                binding.certType.text = it.result?.certList?.first()?.certificatTypeName
                certListBean.certificatType = it.result?.certList?.first()?.certificatType
                binding.certName.setText(it.result?.certList?.first()?.certificatName)
                binding.certNo.setText(it.result?.certList?.first()?.certificatNo)
                binding.certTime.text = it.result?.certList?.first()?.certificatValidityPeriod
                val data = ImageData()
                data.filePath = it.result?.certList?.first()?.certificatPicture
                data.id = it.result?.certList?.first()?.certificatPictureId
                gridAdapter.add(data)
                gridAdapter.notifyDataSetChanged()
            }
            // With several employment entries, the views end up showing the last one, and only
            // that entry's id and unit fields are sent back on submit. With a single entry, both
            // blocks write the same values.
            if (!it.result?.employmentInformationList.isNullOrEmpty()) {
                employmentInformationList.id = it.result?.employmentInformationList?.last()?.id
                employmentInformationList.orgName =
                    it.result?.employmentInformationList?.last()?.orgName.toString()
                binding.unit.text =
                    it.result?.employmentInformationList?.last()?.orgName.toString()
                employmentInformationList.orgHeaderId =
                    it.result?.employmentInformationList?.last()?.orgHeaderId.toString()
                employmentInformationList.orgCode =
                    it.result?.employmentInformationList?.last()?.orgCode.toString()
                employmentInformationList.startDate =
                    it.result?.employmentInformationList?.last()?.startDate.toString()
                binding.workStartTime.text = employmentInformationList.startDate
                employmentInformationList.finishDate =
                    it.result?.employmentInformationList?.last()?.finishDate.toString()
                binding.workEndTime.text = employmentInformationList.finishDate
            }

            // Runs for both sides whether or not a picture is stored. A path that fails to load
            // shows the error drawable, but the delete icon is shown anyway. imgZPath and imgFPath
            // are not set here.
            intoImg(
                it.result?.personDetail?.certificatePictureFront.toString(),
                binding.imgZ,
                binding.ivDeleteZ,
                binding.takePhotoTxtZ
            )
            intoImg(
                it.result?.personDetail?.certificatePictureBack.toString(),
                binding.imgF,
                binding.ivDeleteF,
                binding.takePhotoTxtF
            )


        }
        // With no personId the form starts empty and the tips view is hidden; otherwise the
        // existing record is requested and arrives through dataInfo.
        if (TextUtils.isEmpty(personId)) {
            binding.tips.visibility = View.GONE
        } else {
            mViewModel.getPersonAndCert(personId!!)
        }
        // Any state other than Loading, including errors, closes the progress dialog.
        mViewModel.loadState.observe(this) {
            if (it is LoadState.Loading) {
                LoadingDialogUtil.showLoadingProgressDialog(this)
            } else {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }
    }

    private fun initListener() {
        binding.birth.setOnClickListener {
            // isFast filters out repeated taps, so one quick double tap does not open two date
            // pickers.
            if (it.isFast()) return@setOnClickListener
            showSelectDate(3) { date ->
                binding.birth.text = date
            }
        }
        binding.workEndTime.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            showSelectDate(3) { date ->
                binding.workEndTime.text = date
            }
        }
        binding.workStartTime.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            showSelectDate(3) { date ->
                binding.workStartTime.text = date
            }
        }
        binding.certTime.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            showSelectDate(3) { date ->
                binding.certTime.text = date
            }
        }
        binding.certType.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            // Only starts the request; the picker is opened later by the certType observer.
            mViewModel.getByDictCode(this)
        }
        binding.unit.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            // As with the type, the unit picker opens from the unit observer once the list
            // arrives.
            mViewModel.getUnit(this)
        }

        binding.sex.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            // Built locally rather than fetched, with values 0 and 1 for the two options.
            val list = mutableListOf(
                SelectItem("男", 0),
                SelectItem("女", 1)
            )
            selectItem("选择性别", list, SexSelectHandler(this))
        }
        binding.imgZ.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            // With a picture chosen the tap previews it; otherwise the picker opens. putFileType
            // is set right after the request starts, and the picker's result arrives later, so the
            // handler sees slot 1.
            if (imgZPath.isNotEmpty()) {
                previewPhotos(imgZPath)
            } else {
                addPhoto()
                putFileType = 1
            }
        }
        binding.ivDeleteZ.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            // Clearing the path means no CARDFRONT upload after submit, and for a new person
            // check() will refuse the form.
            imgZPath = ""
            clearImg(binding.imgZ, binding.ivDeleteZ, binding.takePhotoTxtZ)
        }
        binding.imgF.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            if (imgFPath.isNotEmpty()) {
                previewPhotos(imgFPath)
            } else {
                addPhoto()
                putFileType = 2
            }
        }
        binding.ivDeleteF.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            imgFPath = ""
            clearImg(binding.imgF, binding.ivDeleteF, binding.takePhotoTxtF)
        }
        binding.next.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            // The phone number and account come from stored login data, not from the form; the
            // remaining fields are read from the views at the moment of the tap.
            certAddDto.phoneNum = HawkUtil.getMobile()
            certAddDto.accountNum = HawkUtil.getUserName()
            certAddDto.id = infoData?.result?.personDetail?.id
            certAddDto.personName = binding.personName.text.toString()
            certAddDto.birthdate = binding.birth.text.toString()
            certAddDto.idNum = binding.idCardNum.text.toString()
            certAddDto.emailAddress = binding.email.text.toString()
            // A fixed status code is sent with every submission.
            certAddDto.approvalStatus = "G00005TY002"
            certListBean.certificatName = binding.certName.text.toString()
            certListBean.certificatNo = binding.certNo.text.toString()
            certListBean.certificatValidityPeriod = binding.certTime.text.toString()

            employmentInformationList.startDate = binding.workStartTime.text.toString()
            employmentInformationList.finishDate = binding.workEndTime.text.toString()
            certAddDto.employmentInformationList = mutableListOf(employmentInformationList)
            val list = ArrayList<CertAddDto.CertListBean>()
            list.add(certListBean)
            val gson = Gson()
            // Serialises the grid's server ids as a JSON array string, for example a single id 12
            // gives ["12"]; a null id becomes the string "null".
            certListBean.fileIdList = gson.toJson(gridAdapter.data.map { it.id.toString() })
            certAddDto.certList = list
            // The DTO is already filled before validation, so a failed check leaves it changed but
            // sends nothing.
            if (check()) {
                mViewModel.addCert(certAddDto)
            }
        }
    }

    /**
     * Returns false at the first failing field, so the order of the checks decides which toast
     * appears. Example: a filled form whose ID number has 17 characters stops at the length check
     * with the invalid ID message. Birth date and sex are not checked.
     */
    private fun check(): Boolean {
        if (binding.personName.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入名字")
            return false
        }
        if (binding.idCardNum.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入身份证号码")
            return false
        }
        if (binding.unit.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择就业单位")
            return false
        }
        if (binding.workEndTime.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择就业结束时间")
            return false
        }
        if (binding.workStartTime.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择就业开始时间")
            return false
        }
        if (binding.certName.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入证书名称")
            return false
        }
        // Runs after the empty check, so an empty number gets the "enter ID number" message
        // instead of this one.
        if (binding.idCardNum.text.toString().length < 18) {
            ToastUtils.showShort("请输入正确的身份证号码")
            return false
        }
        if (binding.email.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入正确的邮箱")
            return false
        }
        if (binding.certType.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择证书类型")
            return false
        }
        if (binding.certTime.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入证书有效期")
            return false
        }
        if (binding.certNo.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入证书编号")
            return false
        }
        if (gridAdapter.data.size==0) {
            ToastUtils.showShort("请选择证书图片")
            return false
        }
        // ID card images are required only for a new person; when editing, the pictures stored on
        // the server stand in.
        if (personId.isNullOrEmpty()) {
            if (imgZPath.isEmpty()) {
                ToastUtils.showShort("请选择身份证正面图片")
                return false
            }
        }

        if (personId.isNullOrEmpty()) {
            if (imgFPath.isEmpty()) {
                ToastUtils.showShort("请选择身份证反面图片")
                return false
            }
        }
        return true
    }

    /**
     * Restores the empty-slot look only; callers must clear the matching path field themselves.
     */
    private fun clearImg(imgV: ImageView, ivDelete: ImageView, tvTake: TextView) {
        imgV.setImageDrawable(null)
        ivDelete.visibility = View.GONE
        tvTake.visibility = View.VISIBLE
    }

    /**
     * Declared internal rather than private, so other code in the module can call it. It also
     * switches the slot to its filled look, showing the delete icon and hiding the take-photo
     * text.
     */
    internal fun intoImg(path: String, imgV: ImageView, ivDelete: ImageView, tvTake: TextView) {
        Glide.with(this).load(path).apply(
            RequestOptions().error(R.drawable.ic_launcher_background)
        ).into(imgV)
        ivDelete.visibility = View.VISIBLE
        tvTake.visibility = View.GONE
    }

    private fun initAdapter() {
        val list = ArrayList<DefaultImgBean>()
        // Reference pictures shown in a 4-column grid; the first uses the sm_default_s marker and
        // the other three use sm_default_e.
        list.add(DefaultImgBean(R.drawable.sm_default_1, "标准", R.drawable.sm_default_s))
        list.add(DefaultImgBean(R.drawable.sm_default_2, "缺失", R.drawable.sm_default_e))
        list.add(DefaultImgBean(R.drawable.sm_default_3, "模糊", R.drawable.sm_default_e))
        list.add(DefaultImgBean(R.drawable.sm_default_4, "过曝", R.drawable.sm_default_e))
        defaultImgAdapter = DefaultImgAdapter(R.layout.item_default_img, list)
        binding.imgDefault.layoutManager = GridLayoutManager(this, 4)
        binding.imgDefault.adapter = defaultImgAdapter

        gridAdapter =
            GridImageAdapter(this, imgsList)
        gridAdapter.addPhoto = R.drawable.addcertificate
        gridAdapter.selectMax = 1
        gridAdapter.addPhotoText = "点击上传证书"
        gridAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Tapping a filled cell previews that item's filePath, whether it is a server URL
                // or a local path.
                previewPhotos(gridAdapter.data[position].filePath.toString())
                putFileType = 0
            }

            override fun openPicture(position: Int) {
                // Marks the pick as a certificate image before opening the shared picker, so the
                // result handler knows the target.
                putFileType = 0
                addPhoto()
            }
        })
        binding.imags.layoutManager = GridLayoutManager(this, 2)
        binding.imags.adapter = gridAdapter
    }

    /**
     * On every touch-down the keyboard helper is given the focused view before normal dispatch
     * goes on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboard(ev, this.currentFocus, this)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun addPhoto() {
        // Asks for the camera and the storage group together; the picker opens only when all of
        // them are granted.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA)
            .permission(Permission.Group.STORAGE).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        // Single-image mode with the camera tile and direct return, so one tap on
                        // an image or one photo ends the pick. Camera shots are saved as .png, and
                        // each result goes through MeSandboxFileEngine before PhotoResultHandler
                        // receives it.
                        PictureSelector.create(this@CertificationActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isCameraRotateImage(true)
                            .isPreviewVideo(true)
                            .setSandboxFileEngine(MeSandboxFileEngine())
                            .isMaxSelectEnabledMask(true)
                            .isDisplayCamera(true)
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat(".png")
                            .forResult(PhotoResultHandler(this@CertificationActivity))
                    } else {
                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // When the denial is permanent, the user is sent to the system settings page
                    // for this app with the denied permissions.
                    if (never) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予录音和日历权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@CertificationActivity,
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

    private fun previewPhotos(url: String) {
        val list = ArrayList<ThumbViewInfo>()
        list.add(ThumbViewInfo(url))
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(list)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .isDisableDrag(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * Copies each picked file into the app's sandbox and reports it through the callback as a pair
     * of the source path and the sandbox copy's path. The copy is done inside the call, before the
     * callback returns.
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
}
