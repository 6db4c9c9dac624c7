/*
 * Lets the user draw a signature, saves it as a PNG file, uploads it and records it through the
 * view model, then returns the file's path to the calling screen. Pressing save only proceeds once
 * the signature view reports a touch and storage permission is granted. The work then runs as a
 * chain: the upload result feeds a second save request, and only that request's success ends the
 * screen. A background polling task hides the hint once drawing starts, and a loading dialog
 * follows the view model's load state throughout.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.databinding.ActivitySignatureBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.AddSignatureVM
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class SignatureActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySignatureBinding
    /**
     * Runs the polling task on one background thread, which is why the hint change inside it goes
     * through runOnUiThread.
     */
    private val mExecutor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Keeps the scheduled task's handle so the task can cancel itself from inside once drawing is
     * seen.
     */
    private var mFuture: ScheduledFuture<*>? = null
    private lateinit var mViewModel: AddSignatureVM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(
            this,
            resources.getColor(R.color.baseTitleBarColor)
        )
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivitySignatureBinding.inflate(layoutInflater);
        setContentView(binding.root)

        mViewModel = ViewModelProviders.of(this).get(AddSignatureVM::class.java)
        // Result of the upload; only code 0 starts the second request, passing the returned id,
        // which is null when the result carries no body.
        mViewModel.img.observe(this) {
            if (it.code == 0) {
                mViewModel.saveSign(it.result?.id, this)
            }
        }
        // Result of the second request; code 0 is the only path that ends the screen with
        // RESULT_OK.
        mViewModel.data.observe(this) {
            if (it.code == 0) {
                val intent = Intent()
                // The caller receives the local path of the saved image under "path".
                setResult(RESULT_OK, intent.putExtra("path", binding.viewSignature.savePath))
                finish()
            }
        }
        mViewModel.loadState.observe(this) { changeLoadState(it) }

        // Poll until the user has drawn on the signature view, then hide the hint
        mFuture = mExecutor.scheduleWithFixedDelay({
            Log.e("TAG", "onCreate: $mFuture")
            // Read from the executor thread, not the main thread.
            if (binding.viewSignature.touched) {
                runOnUiThread { binding.hint.visibility = View.GONE }
                // Cancelling stops further runs, so the hint is hidden at most once per scheduled
                // task.
                mFuture?.let {
                    if (!it.isCancelled) {
                        it.cancel(true)
                    }
                }
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS)
        binding.top.leftBack.setOnClickListener { finish() }
        binding.top.title.text = "签名管理"
        binding.btnClear.setOnClickListener {
            binding.viewSignature.clear()
        }
        binding.colorBlack.setOnClickListener { binding.viewSignature.setPenColor(Color.BLACK) }
        binding.colorRed.setOnClickListener { binding.viewSignature.setPenColor(Color.RED) }
        binding.btnSave.setOnClickListener {
            // Drops taps that isFast treats as too close together, so one press cannot start
            // several uploads.
            if (it.isFast()) return@setOnClickListener
            // With nothing drawn, the press does nothing at all.
            if (binding.viewSignature.touched) {
                XXPermissions.with(this)
                    .permission(Permission.Group.STORAGE)
                    .request { _, allGranted ->
                        if (allGranted) {
                            // From Android Q on, the file goes in the app's own external files
                            // directory; on older versions, in shared external storage. Both paths
                            // end in szjz/h5/sign.png, so each save replaces the previous file.
                            val fileName =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    MyApplication.instance.getExternalFilesDir(null)
                                        ?.absolutePath +
                                            File.separator + "szjz" + File.separator + "h5" +
                                            File.separator + "sign.png"
                                } else {
                                    Environment.getExternalStorageDirectory()
                                        .absolutePath + File.separator + "szjz" +
                                            File.separator + "h5" + File.separator +
                                            "sign.png"
                                }
                            try {
                                // If writing fails, the IOException skips both the toast and the
                                // upload, and the screen stays open.
                                binding.viewSignature.save(fileName, true, 10)
                                Toast.makeText(
                                    this,
                                    "图片保存在：${binding.viewSignature.savePath}",
                                    Toast.LENGTH_SHORT
                                ).show()
                                val file = File(fileName)
                                // Uploads the file just written, which sets off the img observer
                                // above.
                                mViewModel.uploadPic(file, "OTHER", null, this)

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        } else {
                            Toast.makeText(this, "请先签名", Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }
    }

    override fun onDestroy() {
        // Ends the polling thread, which runs on if the user leaves without drawing.
        mExecutor.shutdownNow()
        super.onDestroy()
    }

    /**
     * Any state other than Loading closes the dialog.
     */
    private fun changeLoadState(it: LoadState) {
        if (it is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

}
