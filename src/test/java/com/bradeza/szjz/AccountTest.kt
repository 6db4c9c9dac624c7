/*
 * Robolectric tests that drive the account screens against a backend started before each test.
 * They cover password and SMS login, registration, password reset and change, routing from the
 * tenant screen, logout, account deletion and the application's activity list. Each test builds
 * real activities, fills fields and taps views by id, then checks the next started Intent, toasts
 * and stored Hawk values. Replies arrive asynchronously, so results are awaited with waitFor and
 * waitForToast rather than read at once. Screens that another screen starts are opened from the
 * captured Intent with open.
 */
package com.bradeza.szjz

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.ui.activity.ApproveActivity
import com.bradeza.szjz.ui.activity.CertificationActivity
import com.bradeza.szjz.ui.activity.ChangePasswordActivity
import com.bradeza.szjz.ui.activity.ForgetActivity
import com.bradeza.szjz.ui.activity.LoginActivity
import com.bradeza.szjz.ui.activity.MainActivity
import com.bradeza.szjz.ui.activity.ModifyActivity
import com.bradeza.szjz.ui.activity.RegisterActivity
import com.bradeza.szjz.ui.activity.TantActivity
import com.bradeza.szjz.utils.HawkUtil
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** [server] jobs: log in, register, passwords and the tenant choice. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Runs before every test, so each test has the backend running.
     */
    @Before
    fun setUp() = startBackend()

    private fun loginScreen(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Fills both fields, sets the agreement box (ticked unless tick is false) and taps login. It
     * returns the screen so callers can inspect what it started.
     */
    private fun logIn(phone: String, password: String, tick: Boolean = true): LoginActivity = loginScreen().apply {
        text(R.id.user, phone)
        text(R.id.password, password)
        findViewById<CheckBox>(R.id.cb_check).isChecked = tick
        tap(R.id.loginbtn)
    }

    /**
     * Takes the next Intent the activity started and fails unless it targets screen. The Intent is
     * returned so callers can check its extras.
     */
    private fun assertOpens(activity: Activity, screen: Class<*>): Intent =
        activity.nextStarted().also { assertEquals(screen.name, it.component!!.className) }

    @Test
    fun passwordLoginOpensTheTenantChoice() {
        // A successful password login opens the tenant choice, passes the phone as "mobile" and
        // stores the user name through HawkUtil.
        val next = assertOpens(logIn(APPROVED, "Zw123456"), TantActivity::class.java)
        assertEquals(APPROVED, next.getStringExtra("mobile"))
        assertEquals("zhangwei", HawkUtil.getUserName())
    }

    @Test
    fun loginScreenRefusesAWrongPasswordAnEmptyFieldAndAnUntickedAgreement() {
        logIn(APPROVED, "wrong")
        // The wrong-password toast is awaited because it depends on the reply.
        waitForToast("账号或密码错误")
        val unticked = logIn(APPROVED, "Zw123456", tick = false)
        // The agreement check is read at once without waiting, so this refusal comes before any
        // reply.
        assertEquals("请先阅读并同意用户协议与隐私政策！", ShadowToast.getTextOfLatestToast())
        val empty = logIn(APPROVED, "")
        // The pause gives the empty-password attempt time to act. assertNull on a ?: b passes only
        // when both are null, so neither attempt may start a screen.
        Thread.sleep(300)
        assertNull(shadowOf(unticked).nextStartedActivity ?: shadowOf(empty).nextStartedActivity)
    }

    @Test
    fun aPhoneTypedAfterThePasswordLogsIn() {
        val login = loginScreen()
        // The password is typed before the phone; login must still succeed in this order.
        login.text(R.id.password, "Zw123456")
        login.text(R.id.user, APPROVED)
        login.findViewById<CheckBox>(R.id.cb_check).isChecked = true
        login.tap(R.id.loginbtn)
        assertOpens(login, TantActivity::class.java)
    }

    @Test
    fun smsCodeLogin() {
        val login = loginScreen()
        // Switches the screen to code login before asking for a code.
        login.tap(R.id.login_way)
        login.text(R.id.user, PENDING)
        login.tap(R.id.yzmbtn)
        // The code is read from the backend's record of SMS sent to that phone, and the test waits
        // until one exists.
        val code = waitFor { Backend.lastSms(PENDING) }
        login.text(R.id.yzm, code)
        login.findViewById<CheckBox>(R.id.cb_check).isChecked = true
        login.tap(R.id.loginbtn)
        assertOpens(login, TantActivity::class.java)
    }

    @Test
    fun registerChecksThePhoneAndTheCodeThenTheAccountLogsIn() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.text(R.id.user, APPROVED)
        register.tap(R.id.getV)
        // A phone that is already registered is refused at the code request.
        waitForToast("当前手机号已使用")

        register.text(R.id.user, "13712345678")
        register.tap(R.id.getV)
        val code = waitFor { Backend.lastSms("13712345678") }
        register.text(R.id.password, "Abc12345")
        register.text(R.id.password1, "Abc12345")
        // The value is chosen to differ from the real code: if the code happens to be 000000,
        // 111111 is typed instead.
        register.text(R.id.yzm, "000000".takeIf { it != code } ?: "111111")
        register.tap(R.id.next)
        waitForToast("验证码错误")

        register.text(R.id.yzm, code)
        register.tap(R.id.next)
        // takeIf turns false into null, so the wait lasts until the screen is finishing; the new
        // account must then log in.
        waitFor { register.isFinishing.takeIf { it } }
        assertOpens(logIn("13712345678", "Abc12345"), TantActivity::class.java)
    }

    @Test
    fun forgottenPasswordIsResetForThePhoneTyped() {
        val forget = Robolectric.buildActivity(ForgetActivity::class.java).setup().get()
        forget.text(R.id.user, PENDING)
        // On this screen, tapping showHide is what requests the SMS code.
        forget.tap(R.id.showHide)
        forget.text(R.id.yzm, waitFor { Backend.lastSms(PENDING) })
        forget.tap(R.id.next)
        // ModifyActivity is opened from the exact Intent the reset screen started, so the extras
        // it passes are kept.
        val modify = open<ModifyActivity>(assertOpens(forget, ModifyActivity::class.java))
        modify.text(R.id.password, "New12345")
        modify.text(R.id.password1, "New12345")
        modify.tap(R.id.next)
        waitFor { modify.isFinishing.takeIf { it } }
        assertOpens(logIn(PENDING, "New12345"), TantActivity::class.java)
    }

    @Test
    fun changePasswordChecksTheOldOneFirst() {
        // Changing the password needs a signed-in session.
        signIn(APPROVED)
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        change.text(R.id.old_password, "wrong")
        change.tap(R.id.next)
        waitForToast("密码错误")
        change.text(R.id.old_password, "Zw123456")
        change.tap(R.id.next)
        // The new-password section is only shown after the old password is accepted.
        waitFor { change.findViewById<android.view.View>(R.id.newLL).takeIf { it.isShown } }
        change.text(R.id.password, "Changed1")
        change.text(R.id.password1, "Changed1")
        change.tap(R.id.submit)
        waitForToast("密码修改成功")
        assertOpens(logIn(APPROVED, "Changed1"), TantActivity::class.java)
    }

    @Test
    fun tenantChoiceRoutesByTheApprovalOfThePerson() {
        // Expected target screen for each account's approval state. Pending and rejected accounts
        // both go to ApproveActivity but carry different type extras (2 and 4).
        val routes = mapOf(
            APPROVED to MainActivity::class.java,
            PENDING to ApproveActivity::class.java,
            REJECTED to ApproveActivity::class.java,
            NO_PERSON to CertificationActivity::class.java
        )
        for ((phone, screen) in routes) {
            val tenants = open<TantActivity>(assertOpens(logIn(phone, PASSWORDS.getValue(phone)), TantActivity::class.java))
            val list = tenants.findViewById<RecyclerView>(R.id.tenantList)
            // The tenant list fills asynchronously, so the test waits for at least one row.
            waitFor { list.adapter!!.itemCount.takeIf { it > 0 } }
            tenants.tap(R.id.submit)
            // Submitting before a row is chosen only toasts; the target screen is checked after
            // tapRow(0) and a second submit.
            assertEquals("请选择项目", ShadowToast.getTextOfLatestToast())
            list.tapRow(0)
            tenants.tap(R.id.submit)
            val next = assertOpens(tenants, screen)
            when (phone) {
                PENDING -> assertEquals(2, next.getIntExtra("type", 0))
                REJECTED -> assertEquals(4, next.getIntExtra("type", 0))
                // An account with no person record starts certification without a personId extra.
                NO_PERSON -> assertNull(next.getStringExtra("personId"))
            }
        }
    }

    /**
     * Opens the main screen, switches to the mine tab and waits until the name view has loaded
     * text.
     */
    private fun mineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tap(R.id.mine)
        waitFor { main.findViewById<android.widget.TextView>(R.id.name)?.text?.takeIf { it.isNotEmpty() } }
        return main
    }

    /**
     * Taps the confirm button in the most recent dialog.
     */
    private fun confirm() = click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm))

    @Test
    fun logOutReturnsToLoginWithTheAccountAndDeletingTheAccountEndsIt() {
        signIn(APPROVED)
        val main = mineTab()
        main.tap(R.id.logOut)
        confirm()
        // Logout returns to login with the user name in the "Login" extra, and the token is
        // removed from Hawk.
        assertEquals("zhangwei", assertOpens(main, LoginActivity::class.java).getStringExtra("Login"))
        assertFalse(Hawk.contains("TOKEN"))

        signIn(APPROVED)
        val again = mineTab()
        // The second pass signs in again, because logout above ended the session.
        again.tap(R.id.layout_closeAccount)
        confirm()
        assertOpens(again, LoginActivity::class.java)
        logIn(APPROVED, "Zw123456")
        // Once the account is deleted, logging in with its old password gives the missing-account
        // toast.
        waitForToast("账号不存在")
    }

    @Test
    fun theAppKeepsNoLoginScreenThatIsGone() {
        // A login screen taken through its whole lifecycle must drop out of the application's
        // activity list.
        Robolectric.buildActivity(LoginActivity::class.java).setup().pause().stop().destroy()
        val login = loginScreen()
        // Only the live screen stays listed, and exitActivity then empties the list.
        assertEquals(listOf(login), MyApplication.instance.allActivityList)
        MyApplication.instance.exitActivity()
        assertEquals(emptyList<Activity>(), MyApplication.instance.allActivityList)
    }

    @Test
    fun anEndedSessionShowsTheExitDialogWhichReturnsToLogin() {
        signIn(APPROVED)
        // Replacing the stored token with an unknown value makes the main screen's requests meet
        // an ended session.
        HawkUtil.saveToken("ended")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The exit dialog appears after a reply, so the test waits for its sure button.
        val exit = waitFor { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.sure) }
        click(exit)
        assertOpens(main, LoginActivity::class.java)
        assertFalse(Hawk.contains("TOKEN"))
    }
}
