/*
 * Tests the personal centre in MainActivity and the screens it opens, profile editing in
 * UserInfoActivity, AboutActivity, cache clearing and the app-update dialog. Most entries are
 * checked by tapping them and reading the next started intent instead of running the target
 * screen. The update dialog depends on the version the backend reports, so
 * Backend.setLatestVersion is called before the screen that checks is built. Dialogs are found
 * through ShadowDialog, and the update dialog is told apart by its R.id.version view.
 */
package com.bradeza.szjz

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.azhon.appupdate.manager.DownloadManager
import com.orhanobut.hawk.Hawk
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.ui.activity.AboutActivity
import com.bradeza.szjz.ui.activity.CertificateListActivity
import com.bradeza.szjz.ui.activity.ChangePasswordActivity
import com.bradeza.szjz.ui.activity.CompanyInfoActivity
import com.bradeza.szjz.ui.activity.CompanySealActivity
import com.bradeza.szjz.ui.activity.FaceCollectActivity
import com.bradeza.szjz.ui.activity.LoginActivity
import com.bradeza.szjz.ui.activity.SignatureManagerActivity
import com.bradeza.szjz.ui.activity.UserInfoActivity
import com.bradeza.szjz.ui.activity.X5Activity
import com.bradeza.szjz.utils.HawkUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** [mine] jobs: the personal centre, profile, about and the update check. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Before
    fun setUp() {
        startBackend()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE
        )
    }

    /**
     * Clicks the confirm button of the latest dialog. It is used for clearing the cache and for
     * starting the update download.
     */
    private fun confirm() = click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm))

    @Test
    fun centreShowsTheAccountAndTakesANewAvatar() {
        val main = personalCentre()
        assertEquals("张伟", main.findViewById<TextView>(R.id.name).text)
        // "去采集" means no face is stored yet, which is why go_collect opens FaceCollectActivity in
        // entriesOpenTheirScreens.
        assertEquals("去采集", main.findViewById<TextView>(R.id.go_collect).text)
        pickPicture("avatar") { main.tap(R.id.user_img) }
        val personId = HawkUtil.getPersonId()
        // The upload finishes after the pick, so the file list is polled. Each ?. step and
        // lastOrNull yield null while nothing has arrived, and that keeps waitFor trying. The last
        // file of the last header is the one checked.
        val avatar = waitFor {
            runBlocking {
                Repository.getFile(mapOf("attachmentTypes" to "FACEURL", "businessId" to personId, "documentType" to "ACCOUNT", "previewUrl" to true))
            }.result?.fileHeaderList?.last()?.fileList?.lastOrNull()
        }
        assertEquals("avatar.png", avatar.name)
    }

    @Test
    fun entriesOpenTheirScreens() {
        val main = personalCentre()
        val entries = mapOf(
            R.id.name to UserInfoActivity::class.java,
            R.id.aboutll to AboutActivity::class.java,
            R.id.forgetPassword to ChangePasswordActivity::class.java,
            R.id.go_collect to FaceCollectActivity::class.java
        )
        for ((id, screen) in entries) {
            main.tap(id)
            assertEquals(screen.name, main.nextStarted().component!!.className)
        }
        val grid = main.findViewById<RecyclerView>(R.id.function_list)
        val functions = listOf(SignatureManagerActivity::class.java, CompanySealActivity::class.java,
            CompanyInfoActivity::class.java, CertificateListActivity::class.java)
        functions.forEachIndexed { row, screen ->
            grid.tapRow(row)
            val next = main.nextStarted()
            assertEquals(screen.name, next.component!!.className)
            // Only the first entry, the signature manager, is checked for the ID-card extra.
            if (row == 0) assertEquals("500101198805120018", next.getStringExtra("idCard"))
        }
    }

    @Test
    fun entriesAreGatedByTheProjectAndTheApproval() {
        val main = personalCentre(PENDING)
        // The project code is still set here, so the PENDING approval produces the dialog.
        main.findViewById<RecyclerView>(R.id.function_list).tapRow(0)
        val tip = waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message) }
        assertEquals("住建委人员认证中\n请您联系管理员", tip.text)
        // With ProjectCode removed, the project check refuses the entry before any screen starts,
        // as the null next intent confirms.
        Hawk.delete("ProjectCode")
        main.findViewById<RecyclerView>(R.id.function_list).tapRow(1)
        assertEquals("未加入工程项目，无法进行操作!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun profileChangesAreStoredAndShownAgain() {
        signIn(APPROVED)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        waitFor { info.findViewById<TextView>(R.id.name).text.takeIf { it.isNotEmpty() } }
        // Both the person and the two picture rows are awaited before editing, so the submit has
        // data to send.
        waitFor { info.findViewById<RecyclerView>(R.id.imags).adapter!!.itemCount.takeIf { it == 2 } }
        info.tap(R.id.sex)
        info.findViewById<TextView>(R.id.sex).text.let { old ->
            val other = if (old == "男") 1 else 0
            ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).tapRow(other)
        }
        val sex = info.findViewById<TextView>(R.id.sex).text.toString()
        info.text(R.id.email, "new@example.com")
        info.tap(R.id.next)
        waitFor { info.isFinishing.takeIf { it } }

        // A fresh screen loads from the backend, so matching values prove the change was stored.
        val again = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        waitFor { again.findViewById<TextView>(R.id.email).text.takeIf { it.toString() == "new@example.com" } }
        assertEquals(sex, again.findViewById<TextView>(R.id.sex).text)
    }

    @Test
    fun profileOfAnAccountWithoutAnIdNumberIsReadyToSubmit() {
        signIn(NO_PERSON)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        waitFor { info.findViewById<TextView>(R.id.mobile).text.takeIf { it.isNotEmpty() } }
        // For an account with no ID number, the mobile number is copied into the DTO once the
        // screen loads.
        assertEquals(NO_PERSON, info.certAddDto.phoneNum)
    }

    @Test
    fun profileIsNotSubmittedBeforeThePersonHasArrived() {
        signIn(APPROVED)
        // With the backend stopped before the screen is built, the person never arrives, and
        // tapping next must not finish the screen.
        Backend.stop()
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.tap(R.id.next)
        assertFalse(info.isFinishing)
    }

    @Test
    fun clearingTheCacheDeletesItsFiles() {
        // The file is written before the centre opens, so the size text has something to report.
        val junk = File(RuntimeEnvironment.getApplication().cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        val main = personalCentre()
        val size = main.findViewById<TextView>(R.id.fileSize)
        assertNotEquals("", size.text.toString())
        main.tap(R.id.clearll)
        confirm()
        assertFalse(junk.exists())
        assertEquals("", size.text.toString())
    }

    @Test
    fun aboutDialsTheServicePhoneAndOpensTheAgreement() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The app's version is 1.0.0. The update tests are set against it: 1.0.0 is equal, 1.1.0
        // is newer, and 0.12.0 is older because its first part, 0, is below 1, even though its
        // second part, 12, is above 0.
        assertEquals("1.0.0", about.findViewById<TextView>(R.id.version_name).text)
        about.tap(R.id.aboutll)
        val dial = about.nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent's data is "tel:" followed by the number the screen shows.
        assertEquals("tel:" + about.findViewById<TextView>(R.id.mobile).text, dial.dataString)
        about.tap(R.id.clearll)
        val page = about.nextStarted()
        assertEquals(X5Activity::class.java.name, page.component!!.className)
        assertNull(page.getStringExtra("url"))
    }

    @Test
    fun aForcedUpdateStaysUpOnBack() {
        // Update type 1 is the forced one here: pressing back must leave the update dialog
        // showing.
        Backend.setLatestVersion("1.1.0", "APP_VERSION_UPDATE_TYPE_1")
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.version) != null } }
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun aNewerVersionOffersTheDownloadAndAnEqualOneNothing() {
        Backend.setLatestVersion("1.0.0", "APP_VERSION_UPDATE_TYPE_2")
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // An absence can't be waited for, so the check gets half a second to answer before the
        // test asserts that no update dialog appeared.
        Thread.sleep(500)
        waitFor { true }
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.version) != null })

        Backend.setLatestVersion("1.1.0", "APP_VERSION_UPDATE_TYPE_2")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val content = waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.content) }
        assertTrue(content.text.isNotEmpty())
        confirm()
        // Confirming starts the download, and the test waits for the APK file to appear on disk.
        val apk = DownloadManager.getInstance(login).apkFile
        waitFor { apk.takeIf { it.exists() } }
    }

    @Test
    fun anOlderVersionWithATwoDigitNumberOffersNothing() {
        Backend.setLatestVersion("0.12.0", "APP_VERSION_UPDATE_TYPE_2")
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Both screens that check for updates are built, and neither may offer 0.12.0.
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        Thread.sleep(500)
        waitFor { true }
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.version) != null })
    }
}
