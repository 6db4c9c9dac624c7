package com.fenmevo

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import azt.com.aztmobilesslsdk.EasySignSafetyAPI
import azt.com.tools.SharedPreferencesTools
import backend.Backend
import cn.unitid.liveness.FaceLivenessActivity
import com.aztinterface.AZTScanningInterface
import com.bradeza.szjz.nextStarted
import com.bradeza.szjz.open
import com.bradeza.szjz.startBackend
import com.bradeza.szjz.tap
import com.bradeza.szjz.text
import com.bradeza.szjz.waitFor
import com.bradeza.szjz.waitForToast
import com.fenmevo.activity.*
import com.fenmevo.bean.*
import com.fenmevo.data.*
import com.fenmevo.pdfsignsdk.R
import com.fenmevo.tool.BtnClikTimeUtil
import com.fenmevo.tool.net.MobileSSLRequestTools
import com.fenmevo.tool.net.OtherAsyncTaskTools
import com.fenmevo.tool.net.SEAsyncTaskTools
import com.fenmevo.tool.net.SEManagerAsyncTaskTools
import com.fenmevo.tool.net.SEMobileSSLRequestTools
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.bouncycastle.asn1.gm.GMObjectIdentifiers
import org.bouncycastle.asn1.x509.Certificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.Base64

/** [pdf-seals]: the SDK's seal and certificate jobs against the services stand-in, each from its start. */
@RunWith(RobolectricTestRunner::class)
class PdfSealsTest {
    private val gson = Gson()
    private val app get() = RuntimeEnvironment.getApplication()
    private val mobileSever get() = AZTPDFSignSDK.getServicLicense().mobileSever

    /** The integrator's screen, with the SDK's reply and scan receivers registered as in its onCreate. */
    private lateinit var caller: Activity

    /** What a scan callback or reply 10 answers. */
    data class Answer(val ok: Boolean, val message: String?, val result: String?)

    @Before
    fun setUp() {
        startBackend()
        AZTPDFSignSDK.setDeployServicLicense(gson.fromJson(Backend.signLicense(), DeployServicLicense::class.java))
        AZTPDFSignSDK.setSignCert(SignCert().apply {
            signCertType = 6
            signCertContent = SignCertContent().apply {
                user_id = "liming"; user_type = "0"; authAccount = "sdkauth01"; authPassword = "Au123456"; authProjectNo = "P001"
            }
        })
        AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 2; sealSigner = "李明"; sealImgContent = SealImgContent().apply { sealType = "1" } })
        // A new run of the app: no receiver is left from a test before (ThirtPartyEntranceActivity never unregisters its own).
        for (name in listOf("scanBroadcastReceiver", "mInstance")) {
            AZTPDFSignSDK::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        openCaller()
    }

    private fun openCaller() {
        caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AZTPDFSignSDK.getAnySignReceiverInstance(caller)
        AZTPDFSignSDK.registerScanCallback(caller)
    }

    @After
    fun tearDown() {
        // As the integrator's screen does in onDestroy.
        AZTPDFSignSDK.signCallbackDestory(caller)
        AZTPDFSignSDK.isDebug = false
        System.clearProperty(AZTScanningInterface.SCAN_PROPERTY)
        System.clearProperty(FaceLivenessActivity.CLIP_PROPERTY)
    }

    private fun json(text: String?): JsonObject = JsonParser.parseString(text).asJsonObject

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun list(screen: Activity, id: Int) = screen.findViewById<ListView>(id)

    /** A tap on row [position] of the list. */
    private fun pick(screen: Activity, id: Int, position: Int) {
        val lv = list(screen, id)
        lv.performItemClick(lv.adapter.getView(position, null, lv), position, position.toLong())
        idle()
    }

    /** A tap on the button [button] of row [position] of the list. */
    private fun tapRow(screen: Activity, id: Int, position: Int, button: Int) {
        val lv = list(screen, id)
        lv.adapter.getView(position, null, lv).findViewById<View>(button).performClick()
        idle()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T = open<T>(intent.setClass(app, cls))

    /** sweepQrCode with the scanner in front of [code]; gives the scan callback's answer once it has come. */
    private fun sweep(type: Int, code: String, account: String = "liming", password: String = "Lm123456"): () -> Answer? {
        System.setProperty(AZTScanningInterface.SCAN_PROPERTY, File(app.cacheDir, "qr.txt").apply { writeText(code) }.path)
        var answer: Answer? = null
        val bean = SweepQrCodeBean().apply { qrScanType = type; this.account = account; this.password = password }
        AZTPDFSignSDK.sweepQrCode(caller, bean) { ok, message, result -> answer = Answer(ok, message, result) }
        return { answer }
    }

    /** The clip the liveness stand-ins take as the camera's recording. */
    private fun face(text: String) {
        System.setProperty(FaceLivenessActivity.CLIP_PROPERTY, File(app.cacheDir, "face.mp4").apply { writeText(text) }.path)
    }

    /** liming's sign-in to the mobile server (yqtLogin). */
    private fun login(): LoginSuccessInfo {
        var info: LoginSuccessInfo? = null
        MobileSSLRequestTools.yqtLogin(caller, "$mobileSever/Mobile/callingInterface", "liming", "Lm123456") { _, _, i -> info = i }
        return waitFor { info }
    }

    /** The MobileInfoBean built from the sign-in with the auth account, as AZTPDFSignSDK.toScanLogin builds it. */
    private fun mobileInfo(): MobileInfoBean = login().let {
        MobileInfoBean().apply { serverUrl = mobileSever; token = it.token; userId = it.userId; authAccount = "sdkauth01"; authPassword = "Au123456" }
    }

    /** The user's mobile seals (all, or those of [applyIds]) with their state for this device (packageList). */
    private fun deviceSeals(info: MobileInfoBean, vararg applyIds: String): MobileSealBeanS {
        var seals: List<MobileSealBeanS.MobileSealBean>? = null
        MobileSSLRequestTools.initMobileSSL(caller, info) { _, _, list -> seals = list }
        return MobileSealBeanS(waitFor { seals }.filter { applyIds.isEmpty() || it.applyId in applyIds })
    }

    /** Binds an applied seal to this device, as if it had been applied here. */
    private fun bindHere(applyId: String) = EasySignSafetyAPI.currentDeviceID(caller) { _, _, id -> Backend.bindMobileSeal(applyId, id) }

    @Test
    fun seSealListPicksAHandedOverSealOrOneOfTheCertificates() {
        SomeContentData.seSealBeans = listOf(SESealBean().apply { seal_code = "ES003"; seal_name = "陈静个人章" })
        val handed = open(SESealListActivity::class.java, Intent().putExtra("chooseResultCode", 8))
        pick(handed, R.id.lv_seseal_list, 0)
        assertEquals(8, shadowOf(handed).resultCode)
        assertEquals("ES003", SomeContentData.viewerSeal.seal_code)

        // get.eseal.bycert with the picture style the seal settings ask for, under the SM2 app's licence.
        AZTPDFSignSDK.setDeployServicLicense(gson.fromJson(Backend.signLicense("APP20240002"), DeployServicLicense::class.java))
        val byCert = open(SESealListActivity::class.java, Intent().putExtra("certGetSESeal", Backend.signCertificate("C001")))
        assertEquals(1, waitFor { list(byCert, R.id.lv_seseal_list).adapter?.count })
        pick(byCert, R.id.lv_seseal_list, 0)
        assertEquals(7, shadowOf(byCert).resultCode)
        assertTrue(shadowOf(byCert).resultIntent.getBooleanExtra("SESealBeanFlag", false))
        assertEquals("ES001", SomeContentData.viewerSeal.seal_code)
    }

    @Test
    fun scanType1ChoosesASealAndConfirmsItWithTheSigningPassword() {
        val answer = sweep(1, Backend.signQrCode("QR-0001"))
        val screen = open<SEScanSealListActivity>(caller.nextStarted())
        assertEquals(2, list(screen, R.id.lv_seseal_list).adapter.count)
        pick(screen, R.id.lv_seseal_list, 0)
        screen.text(R.id.et_sign_pwd, "135790")
        screen.tap(R.id.btn_sign_confirm)
        assertEquals(Answer(true, "", "印章选择成功"), waitFor(value = answer))
        assertTrue(screen.isFinishing)
        assertEquals("ES001", json(Backend.signPcReceived("QR-0001"))["seal_code"].asString)
    }

    @Test
    fun eSealRefusalsShowTheServicesMessage() {
        open(SESealListActivity::class.java, Intent().putExtra("certGetSESeal", Backend.signCertificate("C002")))
        waitForToast("该证书暂无印章")

        // A wrong signing password: the seal screen stays for another try.
        sweep(1, Backend.signQrCode("QR-0002"))
        val screen = open<SEScanSealListActivity>(caller.nextStarted())
        pick(screen, R.id.lv_seseal_list, 0)
        screen.text(R.id.et_sign_pwd, "000000")
        screen.tap(R.id.btn_sign_confirm)
        waitForToast("签章密码错误")
        assertFalse(screen.isFinishing)

        assertEquals(Answer(false, "二维码已失效", ""), waitFor(value = sweep(1, Backend.signQrCode("QR-0009"))))
        // Another app's code comes back as its text; a marked code that doesn't decode is refused.
        assertEquals(Answer(false, "", "https://example.com/pay?id=7"), waitFor(value = sweep(1, "https://example.com/pay?id=7")))
        assertEquals(Answer(false, "数据处理异常", ""), waitFor(value = sweep(1, "<softsign>not-a-cipher")))
    }

    @Test
    fun scanType2SignsThePcsRequestWithAMobileShieldSeal() {
        bindHere("M003")
        val answer = sweep(2, Backend.signPcQrCode("K1001"))
        val screen = open<MobileSealListActivity>(caller.nextStarted())
        assertEquals(1, list(screen, R.id.lv_mobile_seal_list).adapter.count)
        pick(screen, R.id.lv_mobile_seal_list, 0)
        assertEquals(Answer(true, "", "签章成功"), waitFor(value = answer))
        assertEquals("M003", json(Backend.signPcReceived("K1001"))["applyId"].asString)
    }

    @Test
    fun scanType2RevokesSignsInWithTheCodesAccountAndRefusesTheRest() {
        assertEquals(Answer(true, "", "撤章成功"), waitFor(value = sweep(2, Backend.signPcQrCode("K1002"))))
        assertEquals("delete", json(Backend.signPcReceived("K1002"))["operate"].asString)
        assertEquals(Answer(false, "二维码已失效", null), waitFor(value = sweep(2, Backend.signPcQrCode("K1002"))))

        // A cloud code: the request opened through its auth account gets the seal picked.
        bindHere("M003")
        val cloud = sweep(2, Backend.signPcQrCode("K1003"))
        pick(open<MobileSealListActivity>(caller.nextStarted()), R.id.lv_mobile_seal_list, 0)
        assertEquals(Answer(true, "", "签章成功"), waitFor(value = cloud))
        assertEquals("M003", json(Backend.signPcReceived("K1003"))["applyId"].asString)

        assertEquals(Answer(false, "该用户暂无已启用手机盾印模", null),
            waitFor(value = sweep(2, Backend.signPcQrCode("K1001"), "chenjing", "Cj123456")))
        // The integrator's screen closed and opened again: its new registration gets the answer.
        AZTPDFSignSDK.signCallbackDestory(caller)
        openCaller()
        assertEquals(Answer(false, "二维码不符合规范", null), waitFor(value = sweep(2, "https://example.com/pay?id=7")))
        assertEquals(Answer(false, "参数设置有误", ""), sweep(0, Backend.signPcQrCode("K1001"))())
        AZTPDFSignSDK::class.java.getDeclaredField("servicLicense").apply { isAccessible = true }.set(null, null)
        assertEquals(Answer(false, "参数设置有误", ""), sweep(2, Backend.signPcQrCode("K1001"))())
    }

    private fun passwordScreen() = open(ChangeSignPasswordActivity::class.java, Intent().putExtra("LoginSuccessInfo", login()))

    /** Fills in the old, new and repeated password and saves, as a new tap (the screen ignores one within a second of the last). */
    private fun setPassword(screen: Activity, old: String, new: String, again: String) {
        screen.text(R.id.change_sign_ps_old, old)
        screen.text(R.id.change_sign_ps_new, new)
        screen.text(R.id.change_sign_ps_new_true, again)
        BtnClikTimeUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        screen.tap(R.id.change_password_sign_button_save)
    }

    @Test
    fun signingPasswordIsSet() {
        val screen = passwordScreen()
        setPassword(screen, "135790", "246810", "246810")
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(8002, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("ChangeSignPasswordTag", false))
        assertEquals("签章密码设置成功", shadowOf(screen).resultIntent.getStringExtra("ChangeSignPasswordReason"))
    }

    @Test
    fun signingPasswordRefusals() {
        val screen = passwordScreen()
        setPassword(screen, "", "246810", "246810")
        waitForToast("原始密码不能为空")
        setPassword(screen, "135790", "246810", "246811")
        waitForToast("设置密码与确认密码需一致")
        setPassword(screen, "135790", "24681", "24681")
        waitForToast("请设置6位纯数字签章密码")
        setPassword(screen, "135790", "135790", "135790")
        waitForToast("修改密码与原始密码一致")
        assertFalse(screen.isFinishing)

        // The screen counts six characters; the service wants six digits.
        setPassword(screen, "135790", "abcdef", "abcdef")
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(8002, shadowOf(screen).resultCode)
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("ChangeSignPasswordTag", true))
        assertEquals("签章密码须为6位数字", shadowOf(screen).resultIntent.getStringExtra("ChangeSignPasswordReason"))
    }

    /** The cloud seal list with this device's seals and sign seals, as a caller hands them over. */
    private fun cloudSeals(info: MobileInfoBean): YQTYunMobileSealListActivity {
        SDKMobileSSLData.yqtMobileSealBeans = deviceSeals(info).mobileSealBeans
        var signSeals: List<MobileSealSignBean>? = null
        MobileSSLRequestTools.getSignSealList(caller, info) { _, _, list -> signSeals = list }
        SDKMobileSSLData.mobileSealSignBeans = waitFor { signSeals }
        return open(YQTYunMobileSealListActivity::class.java, Intent().putExtra("mobileInfoBean", info))
    }

    private fun row(screen: Activity, position: Int) =
        list(screen, R.id.lv_device_mobile_list).adapter.getItem(position) as YqtMobileSealBean

    @Test
    fun cloudSealListAppliesARemoteSealAfterTheFaceCheckAndReturnsALocalOne() {
        face("face-liming-0001")
        SDKMobileSSLData.chooseMobileSealSignBean = null
        val info = mobileInfo()
        val screen = cloudSeals(info)
        // M001 not applied (state 1), M002 and M003 applied on other phones (state 2): all remote.
        assertEquals(listOf("M001", "M002", "M003"), (0..2).map { row(screen, it).mobileSealBean.applyId })
        tapRow(screen, R.id.lv_device_mobile_list, 0, R.id.tv_device_function_face)
        // The colour-flash liveness screen, then certApply and the reloaded list: M001 is now a local sign seal.
        open<Activity>(screen.nextStarted())
        waitFor { row(screen, 0).takeIf { it.type == 1 } }
        // The row shows the seal's picture; its stored key stays out of the log.
        val lv = list(screen, R.id.lv_device_mobile_list)
        val shown = lv.adapter.getView(0, null, lv)
        assertNotNull(shown.findViewById<ImageView>(R.id.iv_seal_img).drawable)
        val key = SharedPreferencesTools.getFirstPrivateKey(app, info.userId + "M001")
        assertTrue(key.isNotEmpty() && ShadowLog.getLogs().none { key in it.msg })
        // That row reused for a seal without a picture shows none.
        row(screen, 0).sealSignBean = gson.fromJson("""{"applyId": "M001", "sealName": "李明手机盾章"}""", MobileSealSignBean::class.java)
        assertNull(lv.adapter.getView(0, shown, lv).findViewById<ImageView>(R.id.iv_seal_img).drawable)
        tapRow(screen, R.id.lv_device_mobile_list, 0, R.id.tv_device_function_confirm)
        assertEquals(8003, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("MobileSealBeanFlag", false))
        assertEquals("M001", SDKMobileSSLData.chooseMobileSealSignBean.applyId)
    }

    private fun deviceSealScreen(info: MobileInfoBean, sdk: Boolean) =
        open(MobileDeviceSealActivity::class.java, Intent().putExtra("MobileInfoBean", info).putExtra("deviceCertBindingTo", sdk))

    @Test
    fun deviceSealsApplyAndChangeAfterTheLivenessCheck() {
        face("face-liming-0001")
        val info = mobileInfo()
        SDKMobileSSLData.mobileSealBeanS = deviceSeals(info, "M001", "M004")
        val apply = deviceSealScreen(info, false)
        // M004, an SM2 seal (algorithm 2): its key is made on the curve sm2p256v1, and its row goes.
        tapRow(apply, R.id.lv_device_mobile_list, 1, R.id.tv_device_function)
        open<FaceYZTauthActivity>(apply.nextStarted())
        waitForToast("此设备印章申请成功")
        assertEquals(1, list(apply, R.id.lv_device_mobile_list).count)
        assertEquals("3", deviceSeals(info, "M004").mobileSealBeans[0].state)
        tapRow(apply, R.id.lv_device_mobile_list, 0, R.id.tv_device_function)
        open<FaceYZTauthActivity>(apply.nextStarted())
        // Applied: the last seal of the list ends the screen.
        waitFor { apply.isFinishing.takeIf { it } }
        assertEquals(8000, shadowOf(apply).resultCode)
        assertTrue(shadowOf(apply).resultIntent.getBooleanExtra("MobileDeviceSealFlag", false))

        // Moved to another phone, then changed back to this one in SDK mode: reply 10 answers the caller.
        Backend.bindMobileSeal("M001", "DEV-OTHER-0001")
        var answer: Answer? = null
        AZTPDFSignSDK.setDeviceDownloadResult { ok, erro, result -> answer = Answer(ok, erro, result) }
        SDKMobileSSLData.mobileSealBeanS = deviceSeals(info, "M001")
        val change = deviceSealScreen(info, true)
        tapRow(change, R.id.lv_device_mobile_list, 0, R.id.tv_device_function)
        open<FaceYZTauthActivity>(change.nextStarted())
        assertEquals(Answer(true, "", ""), waitFor { answer })
        assertTrue(change.isFinishing)
    }

    @Test
    fun faceAndDeviceKeyRefusalsAndLeavingTheDeviceList() {
        val info = mobileInfo()
        // A face that doesn't match the enrolled one; the cloud list shows its messages in debug mode only.
        face("face-someone-else")
        val cloud = cloudSeals(info)
        AZTPDFSignSDK.isDebug = true
        tapRow(cloud, R.id.lv_device_mobile_list, 0, R.id.tv_device_function_face)
        open<Activity>(cloud.nextStarted())
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }?.takeIf { it == "认证失败" } }
        assertEquals("1", deviceSeals(info, "M001").mobileSealBeans[0].state)

        // No face in front of the camera.
        System.clearProperty(FaceLivenessActivity.CLIP_PROPERTY)
        SDKMobileSSLData.mobileSealBeanS = deviceSeals(info)
        val device = deviceSealScreen(info, false)
        tapRow(device, R.id.lv_device_mobile_list, 0, R.id.tv_device_function)
        open<FaceYZTauthActivity>(device.nextStarted())
        waitForToast("未检测到人脸")
        // M003 is moved here, but its key stays on the other phone: the change is refused and the seal stays listed.
        face("face-liming-0001")
        tapRow(device, R.id.lv_device_mobile_list, 2, R.id.tv_device_function)
        open<FaceYZTauthActivity>(device.nextStarted())
        waitForToast("设备秘钥校验失败，请重新申请设备印章")
        assertEquals(4, list(device, R.id.lv_device_mobile_list).adapter.count)
        // Leaving: Back answers false, Continue true.
        device.tap(R.id.lin_back_seal_list)
        assertEquals(8000, shadowOf(device).resultCode)
        assertFalse(shadowOf(device).resultIntent.getBooleanExtra("MobileDeviceSealFlag", true))
        val next = deviceSealScreen(info, false)
        next.tap(R.id.lin_device_continue)
        assertTrue(shadowOf(next).resultIntent.getBooleanExtra("MobileDeviceSealFlag", false))
    }

    @Test
    fun deviceCertificateDownloadMakesTheKeyPairAndDownloadsIt() {
        var deviceId: String? = null
        EasySignSafetyAPI.currentDeviceID(caller) { _, _, id -> deviceId = id }
        var certs: List<DownloadMobileCert>? = null
        SEMobileSSLRequestTools.getDownloadMobileList(deviceId) { _, _, list -> certs = list }
        SDKMobileSSLData.downloadMobileList = waitFor { certs }
        val screen = open(MobileDownloadListActivity::class.java)
        tapRow(screen, R.id.lv_device_mobile_list, 0, R.id.tv_cert_function)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForToast("此证书下载成功")
        val certId = (list(screen, R.id.lv_device_mobile_list).adapter.getItem(0) as DownloadMobileCert).certid
        assertEquals(deviceId, json(Backend.signMobileCert(certId))["deviceId"].asString)

        // The SM2 certificate: issued for a key on the curve sm2p256v1.
        tapRow(screen, R.id.lv_device_mobile_list, 1, R.id.tv_cert_function)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val sm2 = waitFor { (list(screen, R.id.lv_device_mobile_list).adapter.getItem(1) as DownloadMobileCert).certid.takeIf { it.isNotEmpty() } }
        val key = Certificate.getInstance(Base64.getDecoder().decode(json(Backend.signMobileCert(sm2))["certificate"].asString)).subjectPublicKeyInfo
        assertEquals(GMObjectIdentifiers.sm2p256v1, key.algorithm.parameters)
    }

    @Test
    fun requestsStartedTogetherAnswerTheirOwnCallersAndCloseTheirDialogs() {
        val info = mobileInfo()
        var seals: List<MobileSealBeanS.MobileSealBean>? = null
        var signSeals: List<MobileSealSignBean>? = null
        MobileSSLRequestTools.initMobileSSL(caller, info) { _, _, list -> seals = list }
        MobileSSLRequestTools.getSignSealList(caller, info) { _, _, list -> signSeals = list }
        waitFor { seals }
        waitFor { signSeals }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        // Two certificate lookups: each with its own password, each answered to its own caller.
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(Base64.getDecoder().decode(Backend.signCertificate("C001")).inputStream())
        val pfx = ByteArrayOutputStream().also {
            KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("c", cert) }.store(it, "1".toCharArray())
        }.toByteArray()
        var right: Boolean? = null
        var wrong: Boolean? = null
        OtherAsyncTaskTools.getCertPublickey(pfx, "1") { ok, _, _ -> right = ok }
        OtherAsyncTaskTools.getCertPublickey(pfx, "2") { ok, _, _ -> wrong = ok }
        assertEquals(true, waitFor { right })
        assertEquals(false, waitFor { wrong })
    }

    @Test
    fun eSealServiceFailuresAreAnsweredOnceAsFailures() {
        // No seal settings for the test seal, then the service's refusal.
        var test: Answer? = null
        AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 2; sealSigner = "李明" })
        SEAsyncTaskTools.getSETestSeal { ok, message, image -> test = Answer(ok, message, image) }
        assertEquals(Answer(false, "参数配置有误", null), test)
        AZTPDFSignSDK.getSignSealImg().sealImgContent = SealImgContent().apply { user_id = "liming"; user_pwd = "135790" }
        test = null
        SEAsyncTaskTools.getSETestSeal { ok, message, image -> test = Answer(ok, message, image) }
        assertEquals(Answer(false, "不支持的方法get.eseal.byuseridandsignpwd", null), waitFor { test })

        // A reply without its response field: one answer each, on the main thread.
        AZTPDFSignSDK.getSignSealImg().sealImgContent = SealImgContent().apply { sealType = "1"; get_type = "1"; seal_code = "ES001" }
        val answers = CopyOnWriteArrayList<String>()
        SEManagerAsyncTaskTools.sealManagerQuery { ok, info, _ -> answers += "$ok/$info" }
        SEManagerAsyncTaskTools.encryptorsign({ ok, info, _ -> answers += "$ok/$info" }, SESealBean().apply { seal_code = "ES001"; cert_type = "RSA" }, "aGFzaA==")
        waitFor { answers.filter { it.endsWith("数据请求错误") }.takeIf { it.size == 2 } }
        assertEquals(listOf("false/数据请求错误", "false/数据请求错误"), answers)
    }

    @Test
    fun deviceKeyFailuresAnswerTheCaller() {
        val info = mobileInfo()
        // M003 changed to this phone, whose key for it is named but its file gone: refused with the check's message.
        SharedPreferencesTools.saveFirstPrivateKey(caller, info.userId + "M003", "azt-gone")
        info.mobileSealBean = deviceSeals(info, "M003").mobileSealBeans[0]
        var answer: Pair<Boolean, String>? = null
        MobileSSLRequestTools.mobileSealChangeDevice(caller, info) { ok, message -> answer = ok to message }
        assertEquals(false to "当前设备密钥验证失败，无法正常签章", waitFor { answer })
        // A key type the device can't make.
        answer = null
        MobileSSLRequestTools.mobileSealApply(caller, info, 7) { ok, message -> answer = ok to message }
        assertEquals(false to "本设备不支持该证书类型：7", answer)
    }
}
