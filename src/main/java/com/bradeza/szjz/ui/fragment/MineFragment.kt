/*
 * Shows the signed-in person's profile page: name, face-collection status, avatar, a four-item
 * function grid, cache size and account actions. onCreateView builds the grid and click listeners,
 * works out the cache directory, then initVm subscribes to MineViewModel and requests the profile;
 * the profile result triggers a file lookup whose result loads the avatar. Face collection and
 * signature management share one path: a click stores goToType, asks for approval status, and the
 * approvedStatus observer reads goToType to choose the screen. Whatever mVm.data emits wipes
 * stored data (a few keys are kept) and restarts at LoginActivity; screens opened with request
 * code 17 cause a profile reload when they return OK.
 */
package com.bradeza.szjz.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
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
import com.orhanobut.hawk.Hawk
import com.previewlibrary.GPreviewBuilder
import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.FunctionMineAdapter
import com.bradeza.szjz.bean.FunctionBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.PersonInfoData
import com.bradeza.szjz.bean.ThumbViewInfo
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.MineFragmentBinding
import com.bradeza.szjz.engine.GlideEngine
import com.bradeza.szjz.ui.activity.AboutActivity
import com.bradeza.szjz.ui.activity.CertificateListActivity
import com.bradeza.szjz.ui.activity.ChangePasswordActivity
import com.bradeza.szjz.ui.activity.CompanyInfoActivity
import com.bradeza.szjz.ui.activity.CompanySealActivity
import com.bradeza.szjz.ui.activity.FaceCollectActivity
import com.bradeza.szjz.ui.activity.FaceCollectSuccessActivity
import com.bradeza.szjz.ui.activity.ImageLookActivity
import com.bradeza.szjz.ui.activity.LoginActivity
import com.bradeza.szjz.ui.activity.SignatureManagerActivity
import com.bradeza.szjz.ui.activity.UserInfoActivity
import com.bradeza.szjz.ui.vm.MineViewModel
import com.bradeza.szjz.utils.DialogUtils
import com.bradeza.szjz.utils.FileSizeUtil
import com.bradeza.szjz.utils.HawkUtil
import java.io.File

/**
 * 我的
 */
class MineFragment : Fragment() {
    /**
     * Assigned in onCreateView; every listener and observer reaches the views through it, so no
     * view work can happen before onCreateView runs.
     */
    private lateinit var binding: MineFragmentBinding

    /**
     * Only the data1 observer assigns this; reading a lateinit before assignment throws, so the
     * name click, avatar upload and signature branch rely on the profile request having answered
     * first.
     */
    lateinit var infoData: PersonInfoData
    lateinit var mVm: MineViewModel          //ViewModel

    /**
     * Id of the current avatar record, set by the img and fileBean observers and passed to
     * uploadPic; stays null while no avatar record is known.
     */
    var headImgId: String? = null
    lateinit var functionImgAdapter: FunctionMineAdapter
    /**
     * Directory for the "szjz/h5" cache, always ending in a separator; the clear-cache action
     * deletes and recreates it.
     */
    var localPath = ""
    /**
     * Route chosen before asking for approval status: 0 views the collected face, 1 starts face
     * collection, 2 opens signature management; with -1 no branch in the approvedStatus observer
     * matches and nothing opens.
     */
    var goToType = -1

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MineFragmentBinding.inflate(layoutInflater)

        initAdapter()
        initListener()
        // From API 29 (Q) on, the app-specific external files dir is used; below it, the shared
        // storage root, e.g. "<root>/szjz/h5/".
        localPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MyApplication.instance.getExternalFilesDir(null)?.absolutePath + File.separator + "szjz" + File.separator + "h5" + File.separator
        } else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "szjz" + File.separator + "h5" + File.separator
        }
        // FileSizeUtil returns the size as display text; a non-empty value switches the clear icon
        // to its blue variant, an empty one keeps the icon from the layout.
        val totalCacheSize = FileSizeUtil.getTotalCacheSize(activity)
        binding.fileSize.text = totalCacheSize
        val text = binding.fileSize.text
        if (!text.isNullOrEmpty()) {
            binding.clearImg.setImageResource(R.drawable.clear_img_blue)
        }
        initVm()

        return binding.root
    }

    private fun initVm() {
        // The ViewModel is scoped to this fragment, so it is shared by all observers registered
        // below.
        mVm = ViewModelProviders.of(this)[MineViewModel::class.java]
        // The request is sent before the observers are attached; LiveData hands its latest value
        // to an observer once it becomes active, so a value set before observe still arrives.
        mVm.getPersonCertByAccount(requireActivity())
        // Observers use the activity as lifecycle owner, so they stay registered for the
        // activity's lifetime, and each onCreateView call adds another set.
        mVm.data.observe(requireActivity()) {
            // The user name, update version and update time are read before Hawk.deleteAll wipes
            // storage, so they can be kept or passed on afterwards.
            val userName = if (Hawk.contains("USERNAME")) {
                HawkUtil.getUserName()
            } else {
                ""
            }
            val updateVersion = if (Hawk.contains("UpdateVersion")) {
                HawkUtil.getUpdateVersion()
            } else {
                ""
            }
            val updateTime = if (Hawk.contains("UpdateTime")) {
                HawkUtil.getUpdateTime()
            } else {
                0L
            }
            // Clears every stored key; only the update version, an update time and the agreement
            // flag (always true) are written back.
            Hawk.deleteAll()
            if (!TextUtils.isEmpty(updateVersion)) {
                HawkUtil.saveUpdateVersion(updateVersion)
            }
            // Any non-zero stored time counts, but the current time is saved rather than the old
            // one; a missing key reads as 0L and nothing is saved.
            if (0L != updateTime) {
                HawkUtil.saveUpdateTime(System.currentTimeMillis())
            }
            HawkUtil.saveAgreement(true)
            // Closes the app's activities, removes the push alias (sequence 12), finishes the host
            // and opens LoginActivity with the stored user name, or "" when none, under "Login".
            MyApplication.instance.exitActivity()
            JPushInterface.deleteAlias(activity, 12)
            requireActivity().finish()
            startActivity(
                Intent(
                    requireActivity(), LoginActivity::class.java
                ).putExtra("Login", userName)
            )
        }
        // Profile result: fills name, slogan and face-collection status, then asks for the
        // person's files, whose answer arrives through fileBean.
        mVm.data1.observe(requireActivity()) {
            infoData = it
            binding.name.text = it.result?.personDetail?.personName
            binding.slogin.text = "欢迎加入示例平台"
            // The !! makes a null result, personDetail or isFaceCollect throw NullPointerException
            // here.
            if (it.result?.personDetail?.isFaceCollect!!) {
                binding.userHeadImgStatus.setImageResource(R.drawable.head_user_s)
                binding.userHeadTextStatus.text = "您已进行人像信息采集"
                // This label doubles as state: the goCollect listener compares against "去查看" to
                // pick goToType 0 (view) or 1 (collect).
                binding.goCollect.text = "去查看"
            } else {
                binding.userHeadImgStatus.setImageResource(R.drawable.head_user_e)
            }
            // If id is null, toString() gives the text "null", and that text is what getFile
            // receives.
            val id = infoData.result?.personDetail?.id
            mVm.getFile(id.toString());
        }
        // Only code 0 is handled: the returned id becomes headImgId for the next upload and the
        // preview URL is shown circle-cropped.
        mVm.img.observe(requireActivity()) {
            if (it.code == 0) {
                headImgId = it.result?.id
                Glide.with(binding.userImg).load(it.result?.previewUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.userImg)
            }
        }
        mVm.fileBean.observe(requireActivity()) {
            // A null or empty fileHeaderList leaves no id and no picture.
            headImgId = it.result?.fileHeaderList?.lastOrNull()?.id
            // With headers [A, B], headImgId is B's id; if B has no files the current image stays,
            // otherwise B's last file's preview URL is loaded.
            if (it.result?.fileHeaderList?.lastOrNull()?.fileList.isNullOrEmpty()) {
                return@observe
            }
            Glide.with(binding.userImg)
                .load(it.result?.fileHeaderList?.last()?.fileList?.last()?.previewUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.userImg)
        }
        // Only status code 3 leads on to a screen; codes 1, 2 and 4 show their own tip, and any
        // other value shows the same tip as code 1.
        mVm.approvedStatus.observe(requireActivity()) {
            when (it.result.auditStatusCode) {
                "PERSON_APPROVE_STATUS_CODE_1" -> {
                    DialogUtils.showTipOkDialog(requireActivity(), "住建委人员未认证\n请您联系管理员", "确定") {}
                    return@observe
                }

                "PERSON_APPROVE_STATUS_CODE_2" -> {
                    DialogUtils.showTipOkDialog(requireActivity(), "住建委人员认证中\n请您联系管理员", "确定") {}
                    return@observe
                }

                "PERSON_APPROVE_STATUS_CODE_3" -> {
                    when (goToType) {
                        0 -> {
                            // Request code 17 is the one onActivityResult reacts to, so returning
                            // OK from either face screen reloads the profile.
                            startActivityForResult(
                                Intent(activity, FaceCollectSuccessActivity::class.java),
                                17
                            )
                        }

                        1 -> {
                            startActivityForResult(
                                Intent(
                                    activity, FaceCollectActivity::class.java
                                ), 17
                            )
                        }

                        2 -> {
                            startActivity(
                                Intent(
                                    activity, SignatureManagerActivity::class.java
                                ).putExtra("idCard", infoData.result?.personDetail?.idNum)
                            )
                        }
                    }
                    return@observe
                }

                "PERSON_APPROVE_STATUS_CODE_4" -> {
                    DialogUtils.showTipOkDialog(requireActivity(), "住建委人员认证失败\n请您联系管理员", "确定") {}
                    return@observe
                }

                else -> {
                    DialogUtils.showTipOkDialog(requireActivity(), "住建委人员未认证\n请您联系管理员", "确定") {}
                }
            }
        }
        mVm.loadState.observe(requireActivity()) {
            changeLoadState(it)
        }
    }

    private fun initListener() {
        binding.name.setOnClickListener {
            // When the name label shows the login prompt, all stored data is wiped and
            // LoginActivity is opened; otherwise the loaded profile travels to UserInfoActivity as
            // the "infoData" extra.
            if (binding.name.text.toString() == "登录/注册") {
                Hawk.deleteAll()
                MyApplication.instance.exitActivity()
                startActivity(
                    Intent(
                        requireActivity(), LoginActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        activity, UserInfoActivity::class.java
                    ).putExtra("infoData", infoData)
                )
            }
        }
        binding.aboutll.setOnClickListener {

            startActivity(
                Intent(
                    activity, AboutActivity::class.java
                )
            )
        }
        binding.userImg.setOnClickListener {
            addPhoto()
        }
        binding.forgetPassword.setOnClickListener {
            startActivity(
                Intent(
                    activity, ChangePasswordActivity::class.java
                )
            )
        }
        binding.clearll.setOnClickListener {
            // After confirmation: deletes the h5 cache tree, recreates the empty directory, clears
            // the app cache through FileSizeUtil, then empties the size label and resets the icon.
            DialogUtils.showTipDialog(requireActivity(), "是否清除缓存？", "取消", "确定") {
                FileSizeUtil.deleteFile(File(localPath))
                FileSizeUtil.createDir(localPath);
                binding.fileSize.text = ""
                FileSizeUtil.clearAllCache(activity)
                binding.clearImg.setImageResource(R.drawable.clear_img)
            }
        }
        binding.goCollect.setOnClickListener {
            // Face collection needs a project code and, after the approval check, status code 3;
            // without a project only a toast is shown.
            if (HawkUtil.isProjectCode()) {
                goToType = if (binding.goCollect.text != "去查看") {
                    1
                } else {
                    0
                }
                mVm.getApprovedByPerson(activity)
            } else {
                ToastUtils.showShort("未加入工程项目，无法进行操作!")
            }
        }
        binding.layoutCloseAccount.setOnClickListener {
            DialogUtils.showTipDialog(
                requireActivity(),
                "确定要注销当前帐号？",
                "取消",
                "确定"
            ) {
                // The ViewModel handles the account deletion; this fragment only asks for
                // confirmation first.
                mVm.destroyAccount(requireActivity())
            }
        }
        binding.logOut.setOnClickListener {
            DialogUtils.showTipDialog(requireActivity(), "确定要退出当前帐号？", "取消", "确定") {
                mVm.logOut()
            }
        }
    }

    private fun initAdapter() {
        functionImgAdapter = FunctionMineAdapter()
        // Four columns; vertical scrolling is turned off so the grid shows every item at full
        // height instead of scrolling by itself.
        val layoutManager = object : StaggeredGridLayoutManager(4, VERTICAL) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.functionList.layoutManager = layoutManager
        binding.functionList.adapter = functionImgAdapter
        // The order fixes the click positions: 0 signatures, 1 company seal, 2 company info, 3
        // certificates.
        val list = arrayListOf(
            FunctionBean(R.drawable.mine_func_1, "签名管理"),
            FunctionBean(R.drawable.mine_func_2, "公司印章"),
            FunctionBean(R.drawable.mine_func_3, "企业信息"),
            FunctionBean(R.drawable.mine_func_4, "证书管理")
        )
        functionImgAdapter.setList(list)

        // Position 0 also needs approval status 3 (goToType 2); positions 1 and 2 only need a
        // project code; position 3 always opens.
        functionImgAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    if (HawkUtil.isProjectCode()) {
                        goToType = 2
                        mVm.getApprovedByPerson(activity);
                    } else {
                        ToastUtils.showShort("未加入工程项目，无法进行操作!")
                    }
                }

                1 -> {
                    if (HawkUtil.isProjectCode()) {
                        startActivity(Intent(activity, CompanySealActivity::class.java))
                    } else {
                        ToastUtils.showShort("未加入工程项目，无法进行操作!")
                    }

                }

                2 -> {
                    if (HawkUtil.isProjectCode()) {
                        startActivity(Intent(activity, CompanyInfoActivity::class.java))
                    } else {
                        ToastUtils.showShort("未加入工程项目，无法进行操作!")
                    }
                }

                3 -> {
                    startActivity(
                        Intent(
                            activity, CertificateListActivity::class.java
                        )
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 17 reloads the profile, which refreshes the
        // face-collection status; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                17 -> {
                    mVm.getPersonCertByAccount(requireActivity())
                }
            }
        }
    }

    /**
     * Camera and storage must all be granted; with only some granted, a toast is shown and the
     * picker does not open.
     */
    private fun addPhoto() {
        XXPermissions.with(this)
            // 申请单个权限
            .permission(Manifest.permission.CAMERA)
            // 申请多个权限
            .permission(
                Permission.Group.STORAGE
            ).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    // Single image, returning as soon as one is picked; the sandbox engine copies
                    // it into app storage so a sandbox path exists.
                    PictureSelector.create(this@MineFragment)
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
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                for (media in result) {
                                    // Only above API 29 is the sandbox copy used: on API 30
                                    // sandboxPath, on API 29 or lower availablePath.
                                    val path = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                        media.sandboxPath
                                    } else {
                                        media.availablePath
                                    }
                                    // Max one selection means one upload, sent with the person id
                                    // and the current headImgId; the result comes back through
                                    // img.
                                    mVm.uploadPic(
                                        infoData.result?.personDetail?.id.toString(),
                                        File(path),
                                        headImgId
                                    )
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // A permanent refusal opens the app's permission settings page so the user can
                    // grant access there.
                    if (doNotAskAgain) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予录音和日历权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(activity, permissions)
                    } else {
                        ToastUtils.showShort("获取权限失败")
                    }
                }
            })
    }

    private fun previewPhotos(url: String) {
        // Wraps the URL in a one-item list and opens the viewer at index 0 with a number
        // indicator.
        val mThumbViewInfoList: MutableList<ThumbViewInfo> = arrayListOf()
        val item = ThumbViewInfo(url)
        mThumbViewInfoList.add(item)

        GPreviewBuilder.from(this).to(ImageLookActivity::class.java).setData(mThumbViewInfoList)
            .setCurrentIndex(0).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    private fun changeLoadState(it: LoadState) {

    }

    /**
     * 将所选文件复制到沙盒目录
     *
     */
    private class MeSandboxFileEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(
            context: Context, srcPath: String, mineType: String, call: OnKeyValueResultCallbackListener
        ) {
            // Answers with srcPath as the key and the sandbox copy's path as the value, which is
            // what feeds sandboxPath in the result.
            call.onCallback(
                srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
            )
        }
    }
}
