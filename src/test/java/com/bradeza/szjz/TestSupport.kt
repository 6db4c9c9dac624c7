package com.bradeza.szjz

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.bradeza.szjz.utils.ButtonClickUtils
import com.bradeza.szjz.utils.LocationUtils
import com.luck.picture.lib.utils.DoubleUtils
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Seeded accounts of stubs/server/data.json: phone to password. */
const val APPROVED = "13800138001"
const val PENDING = "13900139002"
const val REJECTED = "15800158003"
const val NO_PERSON = "18600186004"
val PASSWORDS = mapOf(APPROVED to "Zw123456", PENDING to "Ln123456", REJECTED to "Wq123456", NO_PERSON to "Zm123456")

/**
 * Starts the backend stand-in (once per test JVM) with its seeded data afresh, and makes the test a
 * new run of the app: classes keep their static state across the tests of one JVM, so the picker's
 * double-tap guard (whose clock starts over in each test) and LocationUtils' one instance (bound to
 * the first test's application) are cleared, and the clock moves past the picker's start-up guard.
 */
fun startBackend() {
    Backend.start(8866)
    Backend.reset()
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    LocationUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/**
 * Runs the main looper until value() gives non-null, while network threads and coroutines work,
 * for up to timeoutMs.
 */
fun <T> waitFor(timeoutMs: Long = 30_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(20)
    }
}

/**
 * A user's tap, taken as a new one by the screens' double-tap guard: that guard keeps the last
 * click of the test before, while each test's clock starts over.
 */
fun click(view: View) {
    ButtonClickUtils.isFastClick(Int.MIN_VALUE)
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.text(id: Int, value: String) {
    findViewById<TextView>(id).text = value
}

fun Activity.tap(id: Int) = click(findViewById(id))

/** The next screen this one starts, once it has started it. */
fun Activity.nextStarted(): Intent = waitFor { shadowOf(this).nextStartedActivity }

/** Opens the screen the intent names, as the system would. */
fun <T : Activity> open(intent: Intent): T {
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Waits for the toast with this text. */
fun waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

/** Taps row [position] of a list once it is shown. */
fun RecyclerView.tapRow(position: Int) {
    val row = waitFor { findViewHolderForAdapterPosition(position)?.itemView }
    click(row)
}

/**
 * Signs in through the app's own requests as LoginActivity and TantActivity do (login, tenant,
 * project token, person), for tests of the screens behind them. Returns the login token.
 */
fun signIn(phone: String, tenant: Int = 0): String = kotlinx.coroutines.runBlocking {
    val login = com.bradeza.szjz.net.Repository.login(mapOf("phoneNumber" to phone, "password" to PASSWORDS.getValue(phone)))
    com.bradeza.szjz.utils.HawkUtil.saveMobile(login.result.userProfile.phoneNumber)
    com.bradeza.szjz.utils.HawkUtil.saveUserName(login.result.userProfile.account)
    val tenants = com.bradeza.szjz.net.Repository.listTenantByPhone(login.result.token,
        com.bradeza.szjz.dto.TantDto().apply { getTenantReq = com.bradeza.szjz.dto.TantDto.GetTenantReq().apply { phoneNumber = phone } })
    val chosen = tenants.result.tenantList[tenant]
    com.bradeza.szjz.utils.HawkUtil.saveUrl(chosen.mainAppUrl)
    val project = com.bradeza.szjz.net.Repository.geOpenToken(login.result.token, com.bradeza.szjz.dto.TokenDto().apply { tenantId = chosen.id })
    com.bradeza.szjz.utils.HawkUtil.saveToken(project.result.token)
    com.bradeza.szjz.net.Repository.getByAccountBasic().result?.personRes?.let {
        com.bradeza.szjz.utils.HawkUtil.savePersonId(it.id)
        com.bradeza.szjz.utils.HawkUtil.savePersonCode(it.personCode)
    }
    login.result.token
}

/** The personal centre (MainActivity's second tab) of a signed-in account, with its project saved by the home tab. */
fun personalCentre(phone: String = APPROVED): com.bradeza.szjz.ui.activity.MainActivity {
    signIn(phone)
    val main = Robolectric.buildActivity(com.bradeza.szjz.ui.activity.MainActivity::class.java).setup().get()
    waitFor { com.bradeza.szjz.utils.HawkUtil.isProjectCode().takeIf { it } }
    main.tap(R.id.mine)
    // The name shows the login prompt until the person has arrived.
    waitFor { main.findViewById<TextView>(R.id.name).text.takeIf { it.isNotEmpty() && it != "登录/注册" } }
    return main
}

/**
 * Taps [picker] and plays the user's pick of a new PNG named [name] in the picture selector it
 * opens. The clock moves on first: the selector ignores a call within 800 ms of its last one.
 */
fun pickPicture(name: String, picker: () -> Unit): java.io.File {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    picker()
    val file = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "$name.png")
    file.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    val media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(file.path, "image/png").apply { sandboxPath = file.path }
    com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
    return file
}
