/*
 * Exercises face enrolment and face update, which the personal centre opens for result, and the
 * FaceToolActivity buttons, all under Robolectric. record writes a text file to the cache and sets
 * the youtu.clip system property to its path. The screens' liveness step reports a missing
 * property in a toast, and two clips with the same text are taken as the same face. openFromCentre
 * taps go_collect, checks which screen the request targets and starts it by hand. Results go back
 * to the centre through receiveResult, so each flow runs in this order: open, act, wait for
 * finishing, deliver the result.
 */
package com.bradeza.szjz

import android.Manifest
import android.app.Activity
import android.widget.TextView
import com.bradeza.szjz.ui.activity.FaceCollectActivity
import com.bradeza.szjz.ui.activity.FaceCollectSuccessActivity
import com.bradeza.szjz.ui.activity.FaceToolActivity
import com.tencent.youtu.sdkkit.ytselectimage.SelectPictureActivity
import org.junit.Assert.assertEquals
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

/** [face] jobs: enrol and update the face through the liveness stand-in; the face tool. */
@RunWith(RobolectricTestRunner::class)
class FaceTest {
    @Before
    fun setUp() {
        startBackend()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Every test starts with "face one" recorded, so enrol enrols "face one", and that is the
        // face the update test must match.
        record("face one")
    }

    /** The clip the liveness stand-in takes as recorded by the camera. */
    private fun record(face: String) {
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeText(face) }
        // A JVM-wide system property that outlives the test; setUp sets it again before each test.
        System.setProperty("youtu.clip", clip.path)
    }

    /** Taps goCollect and runs the screen it opens for result, as the system would. */
    private fun openFromCentre(main: Activity, screen: Class<*>): Pair<Activity, android.content.Intent> {
        // Robolectric keeps started and started-for-result intents in separate queues. Each pass
        // pops one from each, so the request read next is the one go_collect starts.
        while (shadowOf(main).nextStartedActivityForResult != null) shadowOf(main).nextStartedActivity
        main.tap(R.id.go_collect)
        val request = waitFor { shadowOf(main).nextStartedActivityForResult }
        // Pops the matching plain intent, so the two queues stay in step for the next call.
        shadowOf(main).nextStartedActivity
        assertEquals(screen.name, request.intent.component!!.className)
        // Returns the request's intent, which receiveResult later takes to match the pending
        // request.
        return open<Activity>(request.intent) to request.intent
    }

    /** Enrols the recorded face from the centre; the centre then shows the face collected. */
    private fun enrol(main: Activity) {
        val (collect, request) = openFromCentre(main, FaceCollectActivity::class.java)
        collect.tap(R.id.next)
        // The screen finishes on its own after the upload. Its result is then read from the shadow
        // and passed to the centre.
        waitFor { collect.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(collect).resultCode)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        // The button changes from "去采集" to "去查看" once a face is stored, and that change is what
        // this wait confirms.
        waitFor { (main.findViewById<TextView>(R.id.go_collect).text == "去查看").takeIf { it } }
    }

    @Test
    fun enrolmentUploadsTheClipAndTheCentreShowsTheFaceCollected() = enrol(personalCentre())

    @Test
    fun anUpdateNeedsAMatchingFaceFirst() {
        val main = personalCentre()
        enrol(main)

        // The first pass verifies with a different face and must be refused with a toast. The
        // second pass verifies with the enrolled "face one" and must be accepted. Both passes then
        // try to store "face two".
        for ((face, accepted) in listOf("someone else" to false, "face one" to true)) {
            val (success, request) = openFromCentre(main, FaceCollectSuccessActivity::class.java)
            success.tap(R.id.next)
            record(face)
            click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm))
            val updateIntent = success.nextStarted()
            val update = open<FaceCollectActivity>(updateIntent)
            record("face two")
            update.tap(R.id.next)
            if (accepted) {
                waitFor { update.isFinishing.takeIf { it } }
                // The update's result goes to the centre's request, as FLAG_ACTIVITY_FORWARD_RESULT hands it on.
                assertEquals(android.content.Intent.FLAG_ACTIVITY_FORWARD_RESULT, updateIntent.flags and android.content.Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                // Only the result code is delivered, with no data, matching what enrol delivers.
                shadowOf(main).receiveResult(request, shadowOf(update).resultCode, null)
            } else {
                waitForToast("请先完成人脸验证")
            }
        }
        // After the accepted update, "face two" is the enrolled face. Verifying with it must again
        // lead on to FaceCollectActivity, which shows the update was stored.
        record("face two")
        val (success, _) = openFromCentre(main, FaceCollectSuccessActivity::class.java)
        success.tap(R.id.next)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm))
        assertEquals(FaceCollectActivity::class.java.name, success.nextStarted().component!!.className)
    }

    @Test
    fun aFailedLivenessCheckIsShown() {
        val (collect, _) = openFromCentre(personalCentre(), FaceCollectActivity::class.java)
        // Cleared after the screen opens, so only the tap's liveness step runs without a clip.
        System.clearProperty("youtu.clip")
        collect.tap(R.id.next)
        waitForToast("no recording: set youtu.clip to a video file")
    }

    @Test
    fun faceToolRunsSilentLivenessAndOpensThePicturePicker() {
        // The silent check runs with "face one" still recorded from setUp and shows an AlertDialog
        // titled 识别通过.
        val tool = Robolectric.buildActivity(FaceToolActivity::class.java).setup().get()
        tool.tap(R.id.silentDetectBtn)
        val result = waitFor { ShadowDialog.getLatestDialog() }
        assertEquals("识别通过", shadowOf(result as android.app.AlertDialog).title)
        // A second, fresh tool screen is built so that the picker's dialog becomes the latest one,
        // not the result dialog.
        val picker = Robolectric.buildActivity(FaceToolActivity::class.java).setup().get()
        picker.tap(R.id.selectPictureBtn)
        click((ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        assertEquals(SelectPictureActivity::class.java.name, picker.nextStarted().component!!.className)
    }
}
