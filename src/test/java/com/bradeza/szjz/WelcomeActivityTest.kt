/*
 * Checks the agreement dialog WelcomeActivity shows on its first start. Accepting opens login,
 * finishes the screen and saves the choice through HawkUtil, so a second start shows no dialog and
 * goes straight to login. Refusing finishes the screen without starting anything and saves false.
 */
package com.bradeza.szjz

import android.view.View
import com.bradeza.szjz.ui.activity.LoginActivity
import com.bradeza.szjz.ui.activity.WelcomeActivity
import com.bradeza.szjz.utils.HawkUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    @Test
    fun acceptingOpensLoginAndIsRememberedForTheNextStart() {
        val first = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
        assertEquals(true, HawkUtil.getAgreement())

        // Counts the dialogs shown so far, so the check below can prove the second start adds
        // none.
        val dialogs = ShadowDialog.getShownDialogs().size
        val second = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // waitFor idles the main looper until the second screen's start appears.
        val started = waitFor { shadowOf(second).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun refusingClosesTheApp() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel).performClick()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The value is non-null here because refusing saves false.
        assertFalse(HawkUtil.getAgreement()!!)
    }
}
