/*
 * Drives the seal and signature screens under Robolectric against the local backend, which setUp
 * starts and resets before each test. Each test signs in through project(), which saves the chosen
 * tenant's tokens and the project code. It then opens screens with open() and moves through them
 * with tap, click and waitFor; waitFor idles the main looper while network threads finish. Two
 * shadows replace device behaviour. ResultAtFinish records the result an activity holds at the
 * moment it finishes, and backTo hands that result to the manager as onActivityResult.
 * WebDebugging records the last value passed to the X5 web view's debugging switch.
 */
package com.bradeza.szjz

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.bradeza.szjz.adapter.CompanyInfoAdapter
import com.bradeza.szjz.bean.CompanyListData
import com.bradeza.szjz.bean.SealData
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.ui.activity.CompanyInfoActivity
import com.bradeza.szjz.ui.activity.CompanySealActivity
import com.bradeza.szjz.ui.activity.ImageLookActivity
import com.bradeza.szjz.ui.activity.SealAddActivity
import com.bradeza.szjz.ui.activity.SignatureActivity
import com.bradeza.szjz.ui.activity.SignatureManagerActivity
import com.bradeza.szjz.ui.vm.CompanyInfoActivityVM
import com.bradeza.szjz.ui.vm.SignatureManagerVM
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.SignatureView
import com.bririfen.isignsdk.signboard.SignBoardActivity
import com.google.gson.JsonParser
import com.tencent.smtt.sdk.WebView
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowViewGroup
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.concurrent.ExecutorService

/**
 * The identity number given to signature management as its idCard extra; the board test expects
 * the backend's stored sample to carry the same value.
 */
private const val ID_CARD = "500101198805120018"

/** [seal] jobs: signature management, the handwriting SDK, seals, company seals and company info. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SealTest.ResultAtFinish::class, SealTest.WebDebugging::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SealTest {
    /**
     * Activity.finish() as on a device: the caller gets the result set before finish(). Robolectric
     * itself keeps the last setResult whenever it came.
     */
    @Implements(Activity::class)
    class ResultAtFinish : ShadowActivity() {
        /**
         * Set only by the first finish(), so later finish() calls keep the first pair. Null means
         * the activity has not finished yet, which the drawn-signature test checks after saving an
         * empty pad.
         */
        var delivered: Pair<Int, Intent?>? = null

        @Implementation
        override fun finish() {
            // resultCode and resultIntent are read before super.finish(), so the pair reflects the
            // result held at that moment.
            if (delivered == null) delivered = resultCode to resultIntent
            super.finish()
        }
    }

    /** Keeps what the app last asked of the X5 web view's contents debugging. */
    @Implements(WebView::class)
    class WebDebugging : ShadowViewGroup() {
        companion object {
            /**
             * Static because the X5 call it replaces is static; null means the app has made no
             * call in this JVM.
             */
            var enabled: Boolean? = null

            @JvmStatic
            @Implementation
            fun setWebContentsDebuggingEnabled(on: Boolean) {
                enabled = on
            }
        }
    }

    /**
     * JUnit makes a new test instance per test, so this is the application of the running test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Resets the seeded data and the static state first, so each test starts from the same
        // accounts and seals.
        startBackend()
        // Robolectric then reports these permissions as granted, so no permission request
        // interrupts the picker or camera flows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    }

    /** Signs in and picks the project as the home tab does; tenant 1 (T002) is a project where I have no seal. */
    private fun project(tenant: Int = 0, code: String = "XM2023001") {
        // Sign-in stores the tenant's tokens and the person's id and code in Hawk. The project
        // code is saved afterwards, as the home tab would.
        signIn(APPROVED, tenant)
        HawkUtil.saveProjectCode(code)
    }

    /**
     * Opens signature management with ID_CARD as its idCard extra, as the app's own start does.
     */
    private fun manager(): SignatureManagerActivity =
        open(Intent(app, SignatureManagerActivity::class.java).putExtra("idCard", ID_CARD))

    /**
     * ViewModelProviders returns the view model instance the activity already holds, so this
     * LiveData reflects the activity's latest load.
     */
    private fun sealsOf(manager: SignatureManagerActivity) = ViewModelProviders.of(manager)[SignatureManagerVM::class.java].data1

    /**
     * Writes a solid red PNG of the given size to the cache directory and returns the file. The
     * seal test uses 200×100 and 60×90 pictures to check how the seal is cropped.
     */
    private fun picture(name: String, width: Int, height: Int) = File(app.cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Downloads a stored seal from the local backend and decodes it, so a test can read its pixel
     * size.
     */
    private fun image(url: String): Bitmap = URL(url).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** The user taps the add tile, picks [file] in the picker and confirms; the picker crops it with the screen's engine. */
    private fun pick(screen: Activity, file: File) {
        // The picker ignores an open within 600 ms of the clock's start or of the last open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The add tile is the grid's first item; waitFor retries until the adapter has bound it.
        val grid = screen.findViewById<RecyclerView>(R.id.sealImg)
        click(waitFor { grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.img) })
        // The tile's click starts the picker screen, which is opened here as the system would.
        val picker = open<FragmentActivity>(screen.nextStarted())
        val page = picker.supportFragmentManager.fragments.first { it is PictureCommonFragment } as PictureCommonFragment
        // confirmSelect marks the file as chosen, as a tap on its thumbnail does.
        page.confirmSelect(LocalMedia.generateLocalMedia(file.path, "image/png"), false)
        // The complete button hands the selection back, and cropping runs before the picker
        // closes.
        click(picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select))
        // Waits for the picker to finish, so the add screen holds its picture before the test goes
        // on.
        waitFor { picker.isFinishing.takeIf { it } }
    }

    /** Hands the add screen's result to signature management as a device does; returns my seal after the reload. */
    private fun backTo(manager: SignatureManagerActivity, asked: ShadowActivity.IntentForResult, screen: Activity): SealData.SealBean.ListBean {
        // Kept so the wait below can tell the reloaded list from the current one by identity, not
        // by content.
        val before = sealsOf(manager).value
        val (code, data) = waitFor { Shadow.extract<ResultAtFinish>(screen).delivered }
        // Calls the manager's onActivityResult with the original request intent; the test then
        // waits for a new list value.
        shadowOf(manager).receiveResult(asked.intent, code, data)
        // stampType 2 marks the personal seal. single() fails if the reloaded list holds none or
        // more than one.
        return waitFor { sealsOf(manager).value?.takeIf { it !== before } }.result.list!!.single { it.stampType == 2 }
    }

    private fun stroke(pad: View, y: Float, from: Float, to: Float) {
        // Down, move and up share one timestamp, so the pad gets one horizontal stroke at height
        // y. The stroke passes through the midpoint: from 40 to 140 it moves through x 90.
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_UP to to)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
    }

    @Test
    fun managementShowsMySealAndSignature() {
        project()
        val manager = manager()
        // seal_inpt becomes visible once the manager has loaded a seal for tenant 0. The two hint
        // texts must stay gone because a seal and a signature both exist.
        waitFor { manager.findViewById<View>(R.id.seal_inpt).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, manager.findViewById<View>(R.id.sealTxt).visibility)
        assertEquals(View.GONE, manager.findViewById<View>(R.id.signatureTxt).visibility)
        manager.tap(R.id.seal)
        val change = manager.nextStarted()
        // type false opens the screen to change the existing seal, carrying its name and picture
        // address.
        assertFalse(change.getBooleanExtra("type", true))
        assertEquals("张伟印", change.getStringExtra("sealName"))
        assertEquals(Backend.base() + "/files/F0303", change.getStringExtra("sealPath"))
    }

    @Test
    fun signingOnTheBoardUploadsTheStrokesAndAnswersTheCallback() {
        project()
        val manager = manager()
        manager.tap(R.id.signature)
        // A release build: the board's page can't be inspected.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        val board = open<SignBoardActivity>(manager.nextStarted())
        assertEquals(false, WebDebugging.enabled)
        // Opening and closing the asset fails the test if the board's page is not packaged.
        app.assets.open("jianwei/jianwei.html").close()
        // The page's script doesn't run here: this is its call when the user confirms.
        board.onSubmit("""[[{"x":12.5,"y":40,"p":0.5,"t":0},{"x":80,"y":42,"p":0.6,"t":120},{"x":80,"y":42,"p":0,"t":130}]]""")
        assertTrue(board.isFinishing)
        // The callback's answer is logged under the tag qs with an "onCreate: " prefix. The prefix
        // is removed before the backend is asked for the sample that answer names.
        val answer = waitFor { ShadowLog.getLogsForTag("qs").firstOrNull()?.msg }
        val sample = JsonParser.parseString(Backend.signSample(answer.removePrefix("onCreate: "))).asJsonObject
        assertEquals(ID_CARD, sample["idCard"].asString)
        // The second point's x of 80 shows the strokes were stored as sent.
        assertEquals(80.0, sample["strokes"].asJsonArray[1].asJsonObject["x"].asDouble, 0.0)
    }

    @Test
    fun addedAndChangedSealShowInManagement() {
        // Tenant 1 with this project has no personal seal, so the seal button opens the add
        // screen, with type true.
        project(tenant = 1, code = "XM2024007")
        val manager = manager()
        waitFor { sealsOf(manager).value }
        manager.tap(R.id.seal)
        val asked = shadowOf(manager).nextStartedActivityForResult
        assertTrue(asked.intent.getBooleanExtra("type", false))
        val add = open<SealAddActivity>(asked.intent)
        // 200×100 is wider than tall, and the stored seal must come back 100×100: the crop keeps a
        // square of the shorter side.
        pick(add, picture("wide.png", 200, 100))
        // Tapping next with no name shows the name toast and leaves the screen open.
        add.tap(R.id.next)
        waitForToast("请输入印章名称")
        add.text(R.id.no_et, "我的印章")
        add.tap(R.id.next)
        val added = backTo(manager, asked, add)
        assertEquals("我的印章", added.name)
        assertEquals(listOf(100, 100), image(added.stampUrl!!).run { listOf(width, height) })
        assertEquals(View.VISIBLE, manager.findViewById<View>(R.id.seal_inpt).visibility)

        // Now that a seal exists, the same button opens the change screen, prefilled with the
        // saved name.
        manager.tap(R.id.seal)
        val again = shadowOf(manager).nextStartedActivityForResult
        val change = open<SealAddActivity>(again.intent)
        assertEquals("我的印章", change.findViewById<TextView>(R.id.no_et).text.toString())
        val grid = change.findViewById<RecyclerView>(R.id.sealImg)
        // Deleting the shown picture turns the first tile back into the add tile for the next
        // pick.
        click(waitFor { grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.iv_delete) })
        // 60×90 is taller than wide, so the square becomes 60×60.
        pick(change, picture("tall.png", 60, 90))
        change.tap(R.id.next)
        val changed = backTo(manager, again, change)
        assertEquals(listOf(60, 60), image(changed.stampUrl!!).run { listOf(width, height) })
    }

    @Test
    fun aSealWithoutAPictureAsksForOne() {
        // Opened directly in add mode with a name but no picture.
        val add = open<SealAddActivity>(Intent(app, SealAddActivity::class.java).putExtra("type", true))
        add.text(R.id.no_et, "我的印章")
        add.tap(R.id.next)
        waitForToast("请选择印章图片")
        // The picture check keeps the screen open instead of returning a result.
        assertFalse(add.isFinishing)
    }

    @Test
    fun drawnSignatureIsUploadedRegisteredAndReturned() {
        project()
        val screen = open<SignatureActivity>(Intent(app, SignatureActivity::class.java))
        val pad = screen.findViewById<SignatureView>(R.id.view_signature)
        // This first stroke is cleared, so the save that follows acts on an empty pad.
        stroke(pad, 30f, 20f, 60f)
        screen.tap(R.id.btn_clear)
        screen.tap(R.id.btn_save)
        // Null shows that saving the empty pad neither set a result nor finished the screen.
        assertNull(Shadow.extract<ResultAtFinish>(screen).delivered)
        screen.tap(R.id.color_red)
        // The red stroke runs at y 100 from x 40 to x 140.
        stroke(pad, 100f, 40f, 140f)
        screen.tap(R.id.btn_save)
        val (code, data) = waitFor { Shadow.extract<ResultAtFinish>(screen).delivered }
        assertEquals(Activity.RESULT_OK, code)
        val png = File(data!!.getStringExtra("path")!!)
        // Expected size: the stroke covers x 40 to 140, which is 100 px, plus 5 px of pen at each
        // end and 10 px of margin at each side, giving 130. The height is 10 px of pen plus 20 px
        // of margin, giving 30. The point (65, 15) lies on the stroke.
        val saved = png.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Only the red stroke, 10 px wide, with 10 px of margin around it.
        assertEquals(listOf(130, 30, Color.RED), listOf(saved.width, saved.height, saved.getPixel(65, 15)))
        // Reads the project's list straight from the repository, where stampType 1 is the
        // signature; its stored bytes must equal the saved PNG.
        val mine = runBlocking {
            Repository.getOwerStampPgList(mapOf("pageNo" to "1", "pageSize" to "100", "projectCode" to "XM2023001", "stampUseType" to "1"))
        }.result.list!!.single { it.stampType == 1 }
        assertArrayEquals(png.readBytes(), URL(mine.stampUrl).readBytes())
    }

    @Test
    fun signatureScreenLeftUndrawnEndsItsPolling() {
        // setup() runs create, start and resume without any stroke being drawn.
        val screen = Robolectric.buildActivity(SignatureActivity::class.java).setup()
        // The executor is private, so it is read by reflection before the screen is torn down.
        val executor = SignatureActivity::class.java.getDeclaredField("mExecutor").apply { isAccessible = true }.get(screen.get()) as ExecutorService
        screen.pause().stop().destroy()
        assertTrue(executor.isShutdown)
    }

    @Test
    fun companySealsShowInAGridAndATapPreviewsThemAll() {
        project()
        val screen = open<CompanySealActivity>(Intent(app, CompanySealActivity::class.java))
        val grid = screen.findViewById<RecyclerView>(R.id.list_recycle)
        // Position 1 is the second seal. The preview must open at that index, with both seal
        // pictures in list order.
        val row = waitFor { grid.findViewHolderForAdapterPosition(1)?.itemView }
        click(row)
        assertEquals("示例城建集团有限公司合同专用章", row.findViewById<TextView>(R.id.txt).text)
        val preview = open<ImageLookActivity>(screen.nextStarted())
        assertEquals(1, preview.currentIndex)
        assertEquals(listOf("F0301", "F0302").map { Backend.base() + "/files/" + it }, preview.data.map { it.url })
    }

    @Test
    fun companyInfoListsTheUnitsPeople() {
        project()
        val screen = open<CompanyInfoActivity>(Intent(app, CompanyInfoActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.list_recycle)
        // Row 2 is the third entry of the seeded unit list.
        val row = waitFor { list.findViewHolderForAdapterPosition(2)?.itemView }
        assertEquals(listOf("示例城建集团有限公司", "陈静", "安全员"),
            listOf(R.id.company_name, R.id.name, R.id.person_type).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun companyInfoRowReusedForAPersonWithARoleShowsIt() {
        project()
        val screen = open<CompanyInfoActivity>(Intent(app, CompanyInfoActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.list_recycle)
        waitFor { list.findViewHolderForAdapterPosition(2) }
        val adapter = list.adapter as CompanyInfoAdapter
        // Copies the loaded people, then swaps in blank entries that carry only a name, so the
        // holders are bound once without a role.
        val people = adapter.data.toList()
        adapter.setList(people.map { p -> CompanyListData.CompanyListResult.MenuListBean().apply { personName = p.personName } })
        waitFor { list.findViewHolderForAdapterPosition(2) }
        // Restoring the real list rebinds those same holders. The role view must be visible again,
        // not left hidden from the blank bind.
        adapter.setList(people)
        val row = waitFor { list.findViewHolderForAdapterPosition(2)?.itemView }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.person_type).visibility)
    }

    @Test
    fun companyInfoOfAProjectWithNoUnitsShowsTheEmptyView() {
        project(tenant = 1, code = "XM2024007")
        val screen = open<CompanyInfoActivity>(Intent(app, CompanyInfoActivity::class.java))
        // Waits for the view model's company list to arrive, then idles so the adapter can show
        // its empty view as the only child.
        waitFor { ViewModelProviders.of(screen)[CompanyInfoActivityVM::class.java].getCompanyList().value }
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.list_recycle)
        assertEquals("暂无企业信息", waitFor { list.getChildAt(0)?.findViewById<TextView>(R.id.empty_txt) }.text)
    }
}
