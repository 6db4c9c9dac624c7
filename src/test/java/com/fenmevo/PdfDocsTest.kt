/*
 * Exercises the PDF SDK and its viewer under Robolectric. The "open with" entrance copies a
 * document to a backup and starts AztViewerActivity. The tests also cover the viewer's toolbar
 * with the broadcasts it answers with, AZTPDFSignSDK's static calls for callers, and the
 * text-to-picture screen. freshSdk clears the SDK's static fields before each test, because they
 * outlive a test in the same JVM. Tests that reach the network call startBackend first. Helpers
 * find the viewer's views by position in its content view: the status line, then the toolbar row,
 * then the row behind 更多.
 */
package com.fenmevo

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import backend.Backend
import com.bradeza.szjz.click
import com.bradeza.szjz.open
import com.bradeza.szjz.startBackend
import com.bradeza.szjz.tap
import com.bradeza.szjz.text
import com.bradeza.szjz.waitFor
import com.bradeza.szjz.waitForToast
import com.fenmevo.activity.ThirtPartyEntranceActivity
import com.fenmevo.bean.AztReaderBeans
import com.fenmevo.bean.AztReaderUiBean
import com.fenmevo.bean.EditNotation
import com.fenmevo.data.DeployServicLicense
import com.fenmevo.data.ReceiverTag
import com.fenmevo.data.SealMultipos
import com.fenmevo.data.SignCert
import com.fenmevo.data.SignSealImg
import com.fenmevo.functioninterface.GetAztAnnotImageResult
import com.fenmevo.functioninterface.GetAztSignatureResult
import com.fenmevo.pdfsignsdk.R
import com.fenmevo.signature.PrintTxtToBitActivity
import com.fenmevo.tool.AztFileUtils
import com.fenmevo.tool.BitmapUtils
import com.fenmevo.tool.TxtToBitUtils
import com.fenmevo.tool.net.AsyncTaskTools
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.melrodex.openApp.service.AztViewerActivity
import org.melrodex.pdfdroid.analysis.PFXControl
import org.melrodex.pdfdroid.analysis.Xmlread
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.security.cert.X509Certificate
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** [pdf-docs]: "open with", the viewer's toolbar, the SDK's document calls and the text-to-picture screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfDocsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The SDK keeps its settings and callbacks in static fields: each test starts as a new process would. */
    @Before
    fun freshSdk() {
        // getDeclaredField throws if any of these names is missing, which stops every test at
        // setup.
        for (name in listOf("signSealImg", "signCert", "editNotation", "servicLicense", "beans", "selectedItemIndex", "mInstance", "scanBroadcastReceiver")) {
            AZTPDFSignSDK::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * A minimal PDF: header, one empty object, trailer and end marker. Its file name appears in
     * the viewer's status line.
     */
    private fun pdf() = File(app.cacheDir, "合同.pdf").apply { writeText("%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n") }

    /**
     * Starts the entrance as another app's ACTION_VIEW would; a null Uri is the case with no file.
     */
    private fun entrance(data: Uri?) =
        Robolectric.buildActivity(ThirtPartyEntranceActivity::class.java, Intent(Intent.ACTION_VIEW, data)).setup().get()

    private fun viewerOf(caller: Activity): AztViewerActivity = open(waitFor { shadowOf(caller).nextStartedActivity })

    private fun TextView.label() = text.toString()

    /** The viewer's screen: its status line, its toolbar, then the row behind "更多". */
    private fun AztViewerActivity.part(index: Int) = (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(index)

    private fun AztViewerActivity.status() = (part(0) as TextView).label()

    /**
     * Every child of both rows is a TextView. Part 1 is the toolbar and part 2 the row behind 更多.
     */
    private fun AztViewerActivity.rows() = listOf(1, 2).map { part(it) as ViewGroup }.map { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }

    /**
     * Searches both rows for the label; first() throws if no button matches.
     */
    private fun AztViewerActivity.button(label: String) = rows().flatten().first { it.label() == label }

    /** The text of the first toast shown after [action]. */
    private fun nextToast(action: () -> Unit): String {
        // The count taken before the action lets the wait skip a toast that was already shown with
        // the same text.
        val shown = ShadowToast.shownToastCount()
        action()
        return waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { ShadowToast.shownToastCount() > shown } }
    }

    /** The viewer's last answer with this tag. */
    private fun answer(tag: Int) = shadowOf(app).broadcastIntents.last { it.getIntExtra("azt_viewer_function_tag", -1) == tag }

    /** Types [text] in the text-to-picture screen the viewer started and hands its result back. */
    private fun typeAnnotation(viewer: AztViewerActivity, text: String) {
        val started = waitFor { shadowOf(viewer).nextStartedActivity }
        val screen = open<PrintTxtToBitActivity>(started)
        screen.text(R.id.et_txt_content, text)
        screen.tap(R.id.btn_txt_confirm)
        // Hands the text screen's result back to the viewer's onActivityResult, as a device would
        // after the screen finishes.
        shadowOf(viewer).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun openWithAPdfOpensItsBackupInTheViewerWithTheNineButtons() {
        startBackend()
        val file = pdf()
        val viewer = viewerOf(entrance(Uri.fromFile(file)))
        // Waits for the toast that reports a true result with an empty error.
        waitForToast("result--->true,erro--->")
        val backup = File(AztFileUtils.backupFilePath)
        // The backup lives under /AnySign/backup/ and must equal the opened file byte for byte.
        assertTrue(backup.path, backup.path.contains("/AnySign/backup/"))
        assertArrayEquals(file.readBytes(), backup.readBytes())
        assertEquals("合同.pdf · 第1页", viewer.status())
        val (bar, more) = viewer.rows()
        assertEquals(listOf("签章", "手写签名", "全文批注", "图片批注", "批量验证", "更多"), bar.map { it.label() })
        assertEquals(listOf("分享", "保存", "打印", "撤章设置"), more.map { it.label() })
        // compoundDrawables[1] is the drawable above the label; every button except 更多 must have
        // one.
        assertTrue((bar.dropLast(1) + more).all { it.compoundDrawables[1] != null })
        // Tapping 更多 must show every button of the second row.
        click(bar.last())
        assertTrue(more.all { it.isShown })
        // The loading dialog is gone once the viewer has the document.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun openWithRefusesWhatItCannotShow() {
        startBackend()
        val none = entrance(null)
        waitForToast("获取不到相关文件内容")
        assertTrue(none.isFinishing)
        val picture = entrance(Uri.fromFile(File(app.cacheDir, "a.png").apply { writeBytes(byteArrayOf(1)) }))
        waitForToast("文件格式不支持")
        assertTrue(picture.isFinishing)
    }

    @Test
    fun openWithAnOfficeDocumentConvertsItFirst() {
        startBackend()
        // Office documents are sent to this gateway for conversion, which the local backend
        // answers.
        AsyncTaskTools.setUrl(Backend.base() + "/iCloudDoc/processesFile/gateway.do")
        val docx = File(app.cacheDir, "报告.docx")
        ZipOutputStream(docx.outputStream()).use {
            it.putNextEntry(ZipEntry("word/document.xml"))
            it.write("""<w:document xmlns:w="w"><w:body><w:p><w:r><w:t>工程验收</w:t></w:r></w:p></w:body></w:document>""".toByteArray())
        }
        val viewer = viewerOf(entrance(Uri.fromFile(docx)))
        assertEquals("报告.pdf · 第1页", viewer.status())
        val converted = File(AztFileUtils.backupFilePath).readText(Charsets.ISO_8859_1)
        assertTrue(converted.startsWith("%PDF-"))
        // The converted PDF holds its text as UTF-16BE hex, so the document's words must appear in
        // that form.
        assertTrue(converted.contains("工程验收".toByteArray(Charsets.UTF_16BE).joinToString("") { "%02X".format(it) }))

        // A .docx that is not a zip cannot be parsed, so the entrance shows the toast and
        // finishes.
        val broken = entrance(Uri.fromFile(File(app.cacheDir, "坏.docx").apply { writeText("not a zip") }))
        waitForToast("文档无法解析")
        assertTrue(broken.isFinishing)
    }

    @Test
    fun theToolbarReachesTheViewerAndItsAnswersComeBackToTheScreen() {
        startBackend()
        val entrance = entrance(Uri.fromFile(pdf()))
        val viewer = viewerOf(entrance)
        val path = File(AztFileUtils.backupFilePath).path
        val original = File(path).readBytes()

        // Seal signing and handwriting each answer with a toast naming the backup path.
        assertEquals("signature---->$path", nextToast { click(viewer.button("签章")) })
        assertEquals("signature---->$path", nextToast { click(viewer.button("手写签名")) })
        click(viewer.button("全文批注"))
        // Whole-text annotation opens the text screen; once its result returns, the viewer answers
        // with the path.
        assertEquals(path, nextToast { typeAnnotation(viewer, "同意") })
        assertEquals(path, nextToast { click(viewer.button("图片批注")) })

        click(viewer.button("批量验证"))
        // Batch validation answers with tag 3. Its XML is parsed into one map per signature
        // record.
        val report = Xmlread.batchValidationAnalysis(waitFor { answer(3).getStringExtra("resultSuccess") })
        // The subject of the entrance's certificate, which every record's cert_subject must match.
        val subject = (PFXControl().getCertificate(Xmlread.getFromBASE64Byte(entrance.cert), null, "1") as X509Certificate).subjectX500Principal.name
        // Two records, of types 1 and 3, both with result 0.
        assertEquals(listOf("1", "3"), report.map { it["type"] })
        assertTrue(report.all { it["result"] == "0" && it["cert_subject"] == subject })

        click(viewer.button("更多"))
        click(viewer.button("分享"))
        val share = shadowOf(viewer).nextStartedActivity
        // Share starts a chooser whose inner intent streams the backup file.
        assertEquals(Uri.fromFile(File(path)), share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(path, nextToast { click(viewer.button("保存")) })
        val saved = File(path).readBytes()
        // Saving appends to the file: the original bytes stay at the start, followed by one record
        // per action so far, four in all (seal, handwriting, text annotation, picture annotation).
        assertArrayEquals(original, saved.copyOf(original.size))
        assertEquals(4, Regex("%AZT-RECORD ").findAll(String(saved, Charsets.ISO_8859_1)).count())
        click(viewer.button("打印"))
        val print = shadowOf(viewer).nextStartedActivity
        // Print also goes through a chooser, titled with the button's label.
        assertEquals("打印", print.getCharSequenceExtra(Intent.EXTRA_TITLE))
        assertEquals(Uri.fromFile(File(path)), print.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("设置成功", nextToast { click(viewer.button("撤章设置")) })
        // The status line must end with the revoker, in Xmlread's encoded form of demo.
        assertTrue(viewer.status(), viewer.status().endsWith("撤章人：" + Xmlread.getFromBASE64ByteEncode("demo")))
    }

    @Test
    fun aReceiverAskedForAgainReplacesTheOneBeforeAndGoesOnce() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AZTPDFSignSDK.getAnySignReceiverInstance(caller)
        // Asking a second time replaces the first receiver, so the one broadcast below must count
        // one click, not two.
        AZTPDFSignSDK.getAnySignReceiverInstance(caller)
        var clicks = 0
        AZTPDFSignSDK.getEvent { _, _, _ -> clicks++ }
        // Sent only to this package, with the action the SDK's receiver is registered for.
        caller.sendBroadcast(Intent(ReceiverTag.getFunctionSendInterface(caller)).setPackage(caller.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, clicks)
        // The caller's onDestroy, then the app's own close: the second has nothing left to unregister.
        AZTPDFSignSDK.signCallbackDestory(caller)
        AZTPDFSignSDK.signCallbackDestory(caller)
    }

    @Test
    fun theSdkHandsACallersRequestsToTheViewer() {
        startBackend()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AZTPDFSignSDK.getAnySignReceiverInstance(caller)
        val events = mutableListOf<String>()
        AZTPDFSignSDK.getEvent { type, position, message -> events += "$type/$position/$message" }
        // Adds one caller-defined button; tapping it must reach getEvent as type 1, position 0,
        // with no message.
        AZTPDFSignSDK.setToolbarButtons(AztReaderBeans().apply {
            uiBeans = listOf(AztReaderUiBean().apply { functionTxt = "审批"; functionImg = R.drawable.azt_batch })
            showNumber = 1
        })
        var opened = ""
        // The title and page 3 form the status line. The callback reports true with an empty
        // result.
        AZTPDFSignSDK.openDoc(caller, pdf().path, 3, "施工合同") { ok, result -> opened = "$ok$result" }
        val viewer = viewerOf(caller)
        assertEquals("true", opened)
        assertEquals("施工合同\n合同.pdf · 第3页", viewer.status())
        click(viewer.button("审批"))
        assertEquals("1/0/null", waitFor { events.lastOrNull() })

        var clicked: Boolean? = null
        // The message appears as an AlertDialog, and its positive button must answer true.
        AZTPDFSignSDK.showMessage(caller, "提示", "确认签署？") { clicked = it }
        val message = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(true, waitFor { clicked })

        AZTPDFSignSDK.showWaitingDialog(caller, true)
        // The waiting dialog is the newest dialog that is not the message.
        val waiting = waitFor { ShadowDialog.getLatestDialog().takeIf { it !== message } }
        assertTrue(waiting.isShowing)
        AZTPDFSignSDK.showWaitingDialog(caller, false)
        waitFor { (!waiting.isShowing).takeIf { it } }

        var returned: Bundle? = null
        // Starts the class named under CLASS_NAME with request code 7; the bundle is kept only
        // when ok is true.
        AZTPDFSignSDK.aztStartActivityForResult(caller, Bundle().apply { putString(AztViewerActivity.CLASS_NAME, PrintTxtToBitActivity::class.java.name) }, 7) { ok, _, bundle ->
            returned = bundle.takeIf { ok }
        }
        typeAnnotation(viewer, "已阅")
        // The bundle returns the request code and the picture bytes from the text screen.
        assertEquals(7, waitFor { returned }.getInt("requestCode"))
        assertTrue(returned!!.getByteArray("handWrittenData")!!.isNotEmpty())

        AZTPDFSignSDK.closeDoc(caller)
        // closeDoc sends event type 2 at position 0 with the closed message, and finishes the
        // viewer.
        assertEquals("2/0/文档已关闭", waitFor { events.last().takeIf { it.startsWith("2") } })
        assertTrue(viewer.isFinishing)
        assertEquals("v2.5", AZTPDFSignSDK.getSDKVersion())
    }

    @Test
    fun theSdkRefusesMissingOrWrongSettings() {
        val results = mutableListOf<String>()
        // A blank path and a file that does not exist are refused through the callback with false
        // and a reason, in that order.
        AZTPDFSignSDK.openDoc(app, " ", "") { ok, result -> results += "$ok$result" }
        AZTPDFSignSDK.openDoc(app, File(app.cacheDir, "无.pdf").path, "") { ok, result -> results += "$ok$result" }
        assertEquals(listOf("falsepdf路径为空", "false找不到此PDF文件"), results)

        val signature = object : GetAztSignatureResult {
            override fun onSuccess(result: String) { results += "ok" }
            override fun onErro(erro: String) { results += erro }
        }
        AZTPDFSignSDK.notation(app, object : GetAztAnnotImageResult {
            override fun onSuccess(result: String) { results += "ok" }
            override fun onErro(erro: String) { results += erro }
        })
        AZTPDFSignSDK.signature(app, signature)
        // With no seal settings, notation and signature report the same parameter error; drop(2)
        // skips the two openDoc answers.
        assertEquals(listOf("签章参数有误", "签章参数有误"), results.drop(2))

        // Each call from here to the clear below leaves out or mismatches a setting, and each must
        // return false.
        assertFalse(AZTPDFSignSDK.setDeployServicLicense(DeployServicLicense().apply { serviceType = 1; serviceUrl = Backend.base() }))
        assertFalse(AZTPDFSignSDK.setSignCert(SignCert().apply { signCertType = 1; signCertData = "MIIB" }))
        assertFalse(AZTPDFSignSDK.setSignCert(SignCert().apply { signCertType = 3 }))
        assertFalse(AZTPDFSignSDK.setEditNotation(EditNotation().apply { annotType = 1 }))
        assertFalse(AZTPDFSignSDK.setEditNotation(EditNotation().apply { annotAuthor = "李明"; annotType = 2 }))
        val picture = byteArrayOf(1, 2)
        assertFalse(AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealSigner = "李明" }))
        assertFalse(AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 1; sealImgData = picture }))
        assertFalse(AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 1; sealSigner = "李明" }))
        assertFalse(AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 1; sealSigner = "李明"; sealImgData = picture; sealPositionType = 3; sealPositonContent = "2&0&5" }))
        assertFalse(AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 1; sealSigner = "李明"; sealImgData = picture; sealPositionType = 3; sealPositonContent = "2&100&底部" }))
        assertFalse(AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 1; sealSigner = "李明"; sealImgData = picture; sealPositionType = 2 }))

        // Cleared so that the list below holds only the signature answers.
        results.clear()
        assertTrue(AZTPDFSignSDK.setSignCert(SignCert().apply { signCertType = 1; signCertData = "MIIB"; signCertPwd = "1" }))
        // The three signature calls that follow must fail in order: position type 4 without a
        // multipos list, then a multipos list without type 4, then image type 2 without data.
        assertTrue(AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 1; sealSigner = "李明"; sealImgData = picture; sealPositionType = 4 }))
        AZTPDFSignSDK.signature(app, signature)
        assertTrue(AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 1; sealSigner = "李明"; sealImgData = picture; multipos = arrayListOf(SealMultipos()) }))
        AZTPDFSignSDK.signature(app, signature)
        assertTrue(AZTPDFSignSDK.setSealImage(SignSealImg().apply { sealImgType = 2; sealSigner = "李明" }))
        AZTPDFSignSDK.signature(app, signature)
        assertEquals(listOf("签章参数有误,请传入SealMultipos集合", "签章参数有误,请设置setSealPositionType为4", "签章参数有误"), results)
    }

    /** The text of a QR code picture. */
    private fun decode(code: Bitmap): String {
        // Reads every pixel row by row as ARGB ints for zxing's luminance source.
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels))),
            mapOf(DecodeHintType.CHARACTER_SET to "UTF-8")).text
    }

    @Test
    fun generateQRCodeMakesACodeThatReadsBackWithAndWithoutALogo() {
        val content = "https://sign.example/doc?id=合同-0001"
        // With a null logo, a plain code must read back as the content.
        assertEquals(content, decode(AZTPDFSignSDK.generateQRCode(content, 300, 300, null)))
        val logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val withLogo = AZTPDFSignSDK.generateQRCode(content, 300, 300, logo)
        // The red 40×40 logo sits at the centre of the 300×300 code, and the code must still
        // decode around it.
        assertEquals(Color.RED, withLogo.getPixel(150, 150))
        assertEquals(content, decode(withLogo))
    }

    @Test
    fun theTextScreenReturnsThePictureOfTheTextInTheChosenColourAndSize() {
        val screen = Robolectric.buildActivity(PrintTxtToBitActivity::class.java).setup().get()
        // Confirming with no text shows the toast and keeps the screen open.
        screen.tap(R.id.btn_txt_confirm)
        waitForToast("请填写签批内容")
        assertFalse(screen.isFinishing)

        screen.text(R.id.et_txt_content, "同意")
        // Row 2 of the colour list and row 8 of the size list must select #fe0000 and 20 * 4, the
        // values the expected picture below is drawn with.
        for ((picker, row) in listOf(R.id.lin_choose_txt_color to 2, R.id.lin_choose_txt_size to 8)) {
            screen.tap(picker)
            val dialog = ShadowDialog.getLatestDialog()
            // Searches the dialog's view tree depth-first for its ListView.
            fun find(view: View): ListView? = view as? ListView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(dialog.window!!.decorView)!!.performItemClick(null, row, row.toLong())
            click(dialog.findViewById(R.id.lin_pick_ok))
        }
        screen.tap(R.id.btn_txt_confirm)
        // Result code 5 is set on confirm and on cancel alike; only confirm adds the picture.
        assertEquals(5, shadowOf(screen).resultCode)
        val png = shadowOf(screen).resultIntent.getByteArrayExtra("handWrittenData")!!
        // The returned PNG must equal what TxtToBitUtils draws for the same text, size and colour.
        assertArrayEquals(BitmapUtils.convertBitmap2Bytes(TxtToBitUtils.txtToBit(screen, 20 * 4, "#fe0000", "同意")), png)
        val picture = BitmapFactory.decodeByteArray(png, 0, png.size)
        val colours = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        // Counts only fully opaque pixels, so the transparent background and the anti-aliased
        // edges don't decide the most common colour.
        assertEquals(Color.rgb(0xfe, 0, 0), colours.filter { Color.alpha(it) == 255 }.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key)

        val cancelled = Robolectric.buildActivity(PrintTxtToBitActivity::class.java).setup().get()
        cancelled.tap(R.id.btn_txt_cancel)
        assertEquals(5, shadowOf(cancelled).resultCode)
        assertNull(shadowOf(cancelled).resultIntent.getByteArrayExtra("handWrittenData"))
        assertTrue(cancelled.isFinishing)
    }
}
