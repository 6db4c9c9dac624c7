/*
 * Opens each SDK screen under Robolectric with the intent extras and static data its callers set
 * up, and checks that it survives setup without finishing. Lists that screens read from
 * SDKMobileSSLData or SomeContentData are filled before the matching open call, because the
 * screens read them while being set up. Where a screen shows a list, the test also checks its row
 * count against the data handed in. The entrance screen is checked instead for the activity it
 * starts.
 */
package com.fenmevo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ListView
import com.bradeza.szjz.startBackend
import com.bradeza.szjz.waitFor
import com.fenmevo.activity.*
import com.fenmevo.bean.LoginSuccessInfo
import com.fenmevo.bean.MobileInfoBean
import com.fenmevo.bean.MobileSealBeanS
import com.fenmevo.bean.MobileSealSignBean
import com.fenmevo.bean.SESealBean
import com.fenmevo.data.SDKMobileSSLData
import com.fenmevo.data.SignSealImg
import com.fenmevo.data.SomeContentData
import com.fenmevo.signature.PrintTxtToBitActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.melrodex.openApp.service.AztViewerActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** [pdf-build]: each SDK screen opens with the extras its callers give. */
@RunWith(RobolectricTestRunner::class)
class PdfScreensTest {
    private val gson = Gson()

    /**
     * Builds the activity and runs it through setup, then fails with the class's simple name if
     * the screen has already finished.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { assertFalse(cls.simpleName, it.isFinishing) }

    /**
     * Reads the row count from the list's adapter, so the screen must have set that adapter during
     * setup.
     */
    private fun rows(activity: Activity, list: Int) = activity.findViewById<ListView>(list).adapter.count

    @Test
    fun eachScreenOpensWithTheExtrasItsCallersGive() {
        startBackend()
        val app = RuntimeEnvironment.getApplication()
        // Writes just a PDF header line and an end marker, enough for a readable .pdf file to hand
        // the entrance as a view intent.
        val pdf = File(app.cacheDir, "open.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        val entrance = open(ThirtPartyEntranceActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)))
        // The entrance must pass the file on by starting the viewer; the check compares the
        // started intent's component class name.
        assertEquals(AztViewerActivity::class.java.name, waitFor { shadowOf(entrance).nextStartedActivity }.component!!.className)

        val seal = gson.fromJson("""{"state":"1","algorithm":"1","applyId":"M001","sealName":"李明的印章","sealType":"2"}""", MobileSealBeanS.MobileSealBean::class.java)
        val info = MobileInfoBean().apply { serverUrl = "http://127.0.0.1:8866/mobile"; token = "t"; userId = "U10001" }
        // Set before opening, since the device screen reads this static list while being set up:
        // one seal gives one row.
        SDKMobileSSLData.mobileSealBeanS = MobileSealBeanS(mutableListOf(seal))
        val device = open(MobileDeviceSealActivity::class.java, Intent().putExtra("MobileInfoBean", info).putExtra("deviceCertBindingTo", false))
        assertEquals(1, rows(device, com.fenmevo.pdfsignsdk.R.id.lv_device_mobile_list))

        SDKMobileSSLData.downloadMobileList = gson.fromJson("""[{"cert_type":"1","associater_id":"500101199001010011","associater_name":"李明","cert_algm":"RSA"}]""",
            Array<com.fenmevo.bean.DownloadMobileCert>::class.java).toMutableList()
        assertEquals(1, rows(open(MobileDownloadListActivity::class.java), com.fenmevo.pdfsignsdk.R.id.lv_device_mobile_list))

        val seSeals = listOf(SESealBean().apply { seal_name = "李明"; seal_code = "ES001" })
        SomeContentData.seSealBeans = seSeals
        assertEquals(1, rows(open(SESealListActivity::class.java, Intent().putExtra("chooseResultCode", 8)), com.fenmevo.pdfsignsdk.R.id.lv_seseal_list))
        // Unlike the SE list above, the scan screen takes its seals from the intent, as a
        // serializable ArrayList, rather than from SomeContentData.
        val scan = Intent().putExtra("seSealBeans", ArrayList(seSeals)).putExtra("account", "liming").putExtra("scan_key", "k")
        assertEquals(1, rows(open(SEScanSealListActivity::class.java, scan), com.fenmevo.pdfsignsdk.R.id.lv_seseal_list))

        SDKMobileSSLData.mobileSealSignBeans = gson.fromJson("""[{"userCertType":"2","sealType":"2","applyId":"M003","sealName":"手机盾印章"}]""",
            Array<MobileSealSignBean>::class.java).toMutableList()
        val pc = Intent().putExtra("changeKey", "SIGN:K1001").putExtra("scanSignType", 1).putExtra("mobileInfoBean", info)
        assertEquals(1, rows(open(MobileSealListActivity::class.java, pc), com.fenmevo.pdfsignsdk.R.id.lv_mobile_seal_list))

        AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 2; sealSigner = "李明" })
        SDKMobileSSLData.yqtMobileSealBeans = mutableListOf(seal)
        // One seal is handed over, yet two rows are expected, so this screen shows more rows than
        // the seals it is given.
        assertEquals(2, rows(open(YQTYunMobileSealListActivity::class.java, Intent().putExtra("mobileInfoBean", info)), com.fenmevo.pdfsignsdk.R.id.lv_device_mobile_list))

        // The password screen takes the sign-in result as an extra, parsed here from its JSON
        // token and user id.
        open(ChangeSignPasswordActivity::class.java, Intent().putExtra("LoginSuccessInfo", gson.fromJson("""{"token":"t","userId":"U10001"}""", LoginSuccessInfo::class.java)))
        open(PrintTxtToBitActivity::class.java)
        // The liveness screen answers at once and closes; it opens with no extras.
        Robolectric.buildActivity(FaceYZTauthActivity::class.java).setup()
    }
}
