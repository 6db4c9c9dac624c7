/*
 * Shows and manages a user's signature and seal images. onCreate reads the idCard extra, registers
 * observers on the view model's LiveData and calls signatureManager to load the stamp list, which
 * fills the signature and seal views. Tapping the signature calls getToken; the data2 observer
 * stores the returned token and calls getBaseInfo, and the data3 observer builds an ISign from its
 * result plus that stored token and calls makeSign. Tapping the seal opens SealAddActivity with
 * request code 20, and an OK result reloads the list.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.bririfen.isignsdk.ISign
import com.bririfen.isignsdk.ISignConfig
import com.bririfen.isignsdk.ISignFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.internal.LinkedTreeMap
import com.previewlibrary.GPreviewBuilder
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.ThumbViewInfo
import com.bradeza.szjz.databinding.ActivitySignatureManagerBinding
import com.bradeza.szjz.ui.vm.SignatureManagerVM
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils

/*电子签章*/
class SignatureManagerActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySignatureManagerBinding
    /**
     * Declared here but never assigned; the data3 observer builds its own local ISign instead.
     */
    lateinit var createISign: ISign
    private lateinit var mViewModel: SignatureManagerVM
    /**
     * Set only together with sealPath and just before initSealVisible, so they are filled whenever
     * the seal click handler reads them.
     */
    private lateinit var sealName: String
    private lateinit var sealPath: String
    private lateinit var signaturePath: String
    /**
     * Filled by the data2 observer and read when the data3 observer builds the ISign, so it stays
     * empty unless data2 arrives first.
     */
    var token = ""
    var idCard = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivitySignatureManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        if(intent!=null){
            // getStringExtra returns null for a missing extra, and toString then turns that into
            // the text "null", not an empty string.
            idCard=intent.getStringExtra("idCard").toString()
        }
        mViewModel = ViewModelProviders.of(this).get(SignatureManagerVM::class.java)

        mViewModel.data1.observe(this) {
            if (it.code == 0) {
                // Each entry is checked against both conditions. If several entries match one
                // condition, the last one wins, because later matches overwrite the same views and
                // fields.
                it.result.list?.let {
                    for (bean in it) {
                        // Entries with stampUseType 1 and stampType 2 fill the seal view.
                        // initSealVisible then hides the placeholder and shows sealInpt, which
                        // makes the next seal tap open the edit form.
                        if (bean.stampUseType == 1 && bean.stampType == 2) {
                            Glide.with(binding.seal).load(bean.stampUrl).into(binding.seal)
                            sealPath = bean.stampUrl.toString()
                            sealName = bean.name.toString()
                            initSealVisible()
                        }
                        if (bean.stampUseType == 1 && bean.stampType == 1) {
                            signaturePath = bean.stampUrl.toString()
                            // Both memory and disk caching are turned off, so every reload fetches
                            // the signature image again instead of showing a cached one.
                            val options = RequestOptions().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                            Glide.with(this).load(bean.stampUrl)
                                .apply(options)
                                .into(binding.signature)
                            binding.signaturePhoto.visibility = View.GONE
                            binding.signatureTxt.visibility = View.GONE
                        }
                    }
                }
            }
        }
        mViewModel.data3.observe(this) {
            val sign = ISignFactory.createISign(
                this,
                it.result.appId,
                token,
                it.result.accessCode,
                it.result.secretKey
            )
            // The base URL is set on the shared ISignConfig before makeSign is called, by
            // appending a fixed path to the url from the result.
            ISignConfig.getInstance().setBaseURL(it.result.url+"/cq-szh-electronicsignaturesvc/api/service/aoxiong")
            sign.makeSign(idCard, HawkUtil.getUserName()) { map, throwable ->
                if (null == throwable) {
                    // The unchecked casts throw ClassCastException if result or data has another
                    // shape, and first() throws NoSuchElementException on an empty list.
                    val result: LinkedTreeMap<String, Object> = map["result"] as LinkedTreeMap<String, Object>
                    val data: List<String> = result["data"] as List<String>
                    Log.e("qs", "onCreate: ${data.first()}")
                }
            }
        }
        mViewModel.data2.observe(this) {
            token = it.result.token
            mViewModel.getBaseInfo()
        }
        mViewModel.loadState.observe(this) {
            changeLoadState(it)
        }
        mViewModel.signatureManager()

    }

    /**
     * Any state other than Loading, including null, dismisses the dialog.
     */
    private fun changeLoadState(it: LoadState?) {
        if (it is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

    private fun initView() {
        binding.top.leftBack.setOnClickListener {
            finish()
        }
        binding.top.title.text = "签名管理"
        binding.signature.setOnClickListener {
            mViewModel.getToken()
        }
        binding.seal.setOnClickListener {
            // A visible sealInpt means a seal already loaded, so the form gets type false plus the
            // current name and path. Otherwise it gets type true and nothing else.
            if (binding.sealInpt.visibility == View.VISIBLE) {
                startActivityForResult(
                    Intent(this, SealAddActivity::class.java)
                        .putExtra("type", false)
                        .putExtra("sealName", sealName)
                        .putExtra("sealPath", sealPath),
                    20
                )
            } else {
                startActivityForResult(
                    Intent(this, SealAddActivity::class.java)
                        .putExtra("type", true), 20
                )
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    19 -> {
                        // Code 19 reloads the list only when a non-empty path comes back.
                        val path = data?.getStringExtra("path")
                        if (!(path.isNullOrEmpty())) {
                            mViewModel.signatureManager()

                        }
                    }
                    20 -> {
                        if (resultCode == RESULT_OK) {
                            mViewModel.signatureManager()

                        }
                    }
                }
            }
        }
    }

    private fun initSealVisible() {
        binding.sealPhoto.visibility = View.GONE
        binding.sealTxt.visibility = View.GONE
        binding.sealInpt.visibility = View.VISIBLE
    }

    /**
     * Wraps the single URL in a one-item list and opens ImageLookActivity at index 0, with drag
     * turned off and a number indicator.
     */
    private fun previewPhotos(it: String) {
        val tumLis: MutableList<ThumbViewInfo> = mutableListOf()
        val viewInfo = ThumbViewInfo(it)
        tumLis.add(viewInfo)
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(tumLis)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .isDisableDrag(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }
}
