/*
 * Checks the H5 page screen, X5Activity, and the bridge it exposes as androidInterface, against
 * the local backend that setUp resets. It also checks how the push receiver handles opened
 * notifications. Bridge methods are called directly from the tests. What the page's web view
 * loaded last is read through the shadow of its system WebView, and this shows both pages and
 * calls back into their script. The push tests hand JPushReceiver an opened-notification intent
 * and follow the screen the application starts.
 */
package com.bradeza.szjz

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.util.Base64
import android.view.View
import backend.Backend
import cn.jpush.android.api.JPushInterface
import com.bradeza.szjz.jpush.JPushReceiver
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.ui.activity.LoginActivity
import com.bradeza.szjz.ui.activity.MainActivity
import com.bradeza.szjz.ui.activity.X5Activity
import com.bradeza.szjz.utils.HawkUtil
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** [web] jobs: the H5 pages, their bridge, and push notifications. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startBackend()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Opens the page screen with the url extra; null leaves it with no address.
     */
    private fun page(url: String?): X5Activity =
        Robolectric.buildActivity(X5Activity::class.java, Intent(app, X5Activity::class.java).putExtra("url", url)).setup().get()

    /** What the page's WebView loaded last: a page, or a call back into its script. */
    private fun X5Activity.loaded(): String? = shadowOf(webView.view as android.webkit.WebView).lastLoadedUrl

    @Test
    fun theToDoCentreOpensInThePageScreenAndNoUrlShowsTheAgreement() {
        signIn(APPROVED)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The to-do centre's address arrives with its own request; until then a tap opens nothing.
        val intent = waitFor { main.tap(R.id.todoRl); shadowOf(main).nextStartedActivity }
        val todo = open<X5Activity>(intent)
        assertEquals(Backend.base() + "/pages/todo-center.html", todo.loaded())
        // The top bar is hidden for the to-do page and shown for the agreement.
        assertFalse(todo.findViewById<View>(R.id.top).isShown)

        val agreement = page(null)
        assertEquals(X5Activity.AGREEMENT_URL, agreement.loaded())
        assertTrue(agreement.findViewById<View>(R.id.top).isShown)
    }

    @Test
    fun bridgeGivesTheLocationClosesTheScreenAndSendsTheUserToLogin() {
        // Longitude 106.55 and latitude 29.56; the bridge answers with longitude first,
        // comma-separated.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 29.56; longitude = 106.55; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        val screen = page(Backend.base() + "/pages/todo-center.html")
        assertEquals("106.55,29.56", screen.androidInterface.getLonLat())
        screen.androidInterface.finishWebView()
        assertTrue(screen.isFinishing)

        // toLogin must remove the stored token, so the account signs in first to have one.
        signIn(APPROVED)
        val other = page(Backend.base() + "/pages/todo-center.html")
        other.androidInterface.toLogin()
        assertEquals(LoginActivity::class.java.name, other.nextStarted().component!!.className)
        assertFalse(Hawk.contains("TOKEN"))
    }

    @Test
    fun validateFaceAnswersThePageWithTheMatch() {
        signIn(APPROVED)
        val clip = File(app.cacheDir, "clip.mp4").apply { writeText("my face") }
        // Registers the clip's bytes as the account's face, then sets youtu.clip to the same file,
        // so the check compares the clip with itself and passes.
        runBlocking { Repository.faceCollect2(Base64.encodeToString(clip.readBytes(), Base64.NO_WRAP)) }
        System.setProperty("youtu.clip", clip.path)
        val screen = page(Backend.base() + "/pages/todo-center.html")
        screen.androidInterface.validateFace("m-7")
        // The match comes back as a javascript:zxCallJs call carrying the request id m-7 and
        // passed true in escaped JSON.
        val answer = waitFor { screen.loaded()?.takeIf { it.startsWith("javascript:zxCallJs(") } }
        assertTrue(answer, answer.contains("m-7") && answer.contains("\\\"passed\\\":true"))
    }

    @Test
    fun downloadSavesTheFileInTheFolderAndRefusesANameThatLeavesIt() {
        signIn(APPROVED)
        val screen = page(Backend.base() + "/pages/todo-center.html")
        val dir = File(app.getExternalFilesDir(null), "szjz/h5")
        // Downloads are saved under szjz/h5 in the app's external files directory.
        screen.androidInterface.downloadByUrl(Backend.base() + "/download/manual.txt", "manual.txt")
        val file = waitFor { File(dir, "manual.txt").takeIf { it.exists() && it.length() > 0 } }
        assertTrue(file.readText().isNotEmpty())

        // A name with ../ would land outside that folder. The download must fail with a toast, and
        // nothing may be written next to the folder.
        screen.androidInterface.getFilePermissionAndDownload(Backend.base() + "/download/manual.txt", "../outside.txt")
        waitForToast("下载失败")
        assertFalse(File(dir.parentFile, "outside.txt").exists())
    }

    private fun push(extras: String) {
        // The extras string is the notification's JSON payload, as delivered when the user opens
        // it.
        val opened = Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extras)
        JPushReceiver().onReceive(app, opened)
    }

    @Test
    fun anOpenedNotificationIsMarkedReadAndItsPageOpens() {
        signIn(APPROVED)
        val unread = { runBlocking { Repository.getMsgNum() }.result?.total }
        // The seeded account starts with two unread messages, and opening N001 must leave one.
        assertEquals(2, unread())
        push(Backend.notificationExtras("N001"))
        val page = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(X5Activity::class.java.name, page.component!!.className)
        assertEquals(1, page.getIntExtra("notic", 0))
        assertTrue(page.getStringExtra("url")!!.endsWith("/pages/notice/N001.html"))
        assertEquals(1, unread())
    }

    @Test
    fun anEndedSessionOrExtrasThatAreNotJsonOpenTheLoginScreen() {
        signIn(APPROVED)
        // An unknown token means the session has ended, so the receiver must open login instead of
        // the notice page.
        HawkUtil.saveToken("ended")
        push(Backend.notificationExtras("N002"))
        assertEquals(LoginActivity::class.java.name, waitFor { shadowOf(app).nextStartedActivity }.component!!.className)
        // Extras that are not JSON must lead to the same login screen.
        push("not json")
        assertEquals(LoginActivity::class.java.name, waitFor { shadowOf(app).nextStartedActivity }.component!!.className)
    }
}
