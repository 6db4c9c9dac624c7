/*
 * Drives CertificationActivity under Robolectric against the backend started in setUp. Each test
 * fills the real-name form through its text fields, date-picker dialogs, select-item dialogs and
 * picture pickers, then reads the stored record back through Repository to check what the submit
 * sent. The local extension helpers find dialog views by walking the view tree from
 * ShadowDialog.getLatestDialog. Every test signs in before it opens a screen. The tests cover a
 * new person, prefilling for an existing person, a certificate picked after the person's
 * certificate is deleted, and a rejected person resubmitting from ApproveActivity.
 */
package com.bradeza.szjz

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.ui.activity.ApproveActivity
import com.bradeza.szjz.ui.activity.CertificationActivity
import com.bradeza.szjz.ui.activity.TantActivity
import com.bradeza.szjz.utils.HawkUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** [cert] jobs: real-name certification and its approval status. */
@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    /**
     * This is a getter, so the application is read on each access rather than stored when the test
     * instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startBackend()
        // Granted up front so the permission checks on the camera and picture-picking paths pass
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Depth-first collection, in child order, of every view that is an instance of cls. A matching
     * ViewGroup is returned itself and its children are not searched, so a NumberPicker's inner
     * views never appear. pickDate relies on this layout order to pair wheels with values.
     */
    private fun <T : View> View.all(cls: Class<T>): List<T> = when {
        cls.isInstance(this) -> listOf(cls.cast(this))
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(cls) }
        else -> emptyList()
    }

    /** Sets the date picker's wheels and taps its submit button. */
    private fun Activity.pickDate(id: Int, vararg ymd: Int) {
        // Tapping the field opens the date dialog, which then becomes the latest dialog.
        tap(id)
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // Values go to the wheels in the order all finds them, so ymd must follow that order. For
        // example, (1996, 5, 18) sets the wheels to 1996, 5 and 18, and the test later reads
        // birthdate back as "1996-05-18". If ymd is shorter than the number of wheels, the call
        // throws IndexOutOfBoundsException.
        root.all(NumberPicker::class.java).forEachIndexed { i, wheel -> wheel.value = ymd[i] }
        // first throws NoSuchElementException if no button in the dialog is labelled 确认.
        click(root.all(Button::class.java).first { it.text == "确认" })
    }

    /** Taps row [row] of the select-item dialog titled [title]. */
    private fun Activity.pickRow(id: Int, title: String, row: Int) {
        tap(id)
        // Matching on both isShowing and the title keeps an earlier dialog, still registered with
        // ShadowDialog, from being taken for this one.
        val dialog = waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.dialog_title)?.text == title }
        }
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // The RecyclerView lays out its rows after the dialog shows, so the holder is awaited. row
        // is a 0-based adapter position, and the click goes to the row's tv_name view.
        click(waitFor { list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.tv_name) })
    }

    /**
     * runBlocking calls the suspending Repository function from the test thread. A null result
     * fails here with a NullPointerException.
     */
    private fun stored(personId: String) = runBlocking { Repository.getPersonAndCert(personId) }.result!!

    /**
     * Returns the texts in the same order as ids. An id missing from the layout fails with a
     * NullPointerException.
     */
    private fun Activity.shown(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    /**
     * A null personId still puts the extra; aNewPersonIsCertifiedThenAwaitsApproval uses this for
     * a person not yet stored.
     */
    private fun formFor(personId: String?): CertificationActivity =
        open(Intent(app, CertificationActivity::class.java).putExtra("personId", personId))

    @Test
    fun aNewPersonIsCertifiedThenAwaitsApproval() {
        // The token is kept so TantActivity can be opened with it after the submit.
        val token = signIn(NO_PERSON)
        val form = formFor(null)
        form.text(R.id.personName, "赵敏")
        form.text(R.id.id_card_num, "500104199605180042")
        form.pickDate(R.id.birth, 1996, 5, 18)
        // Row 1 of the sex list is stored as "女", as the check on personMaleDesc below shows.
        form.pickRow(R.id.sex, "选择性别", 1)
        form.text(R.id.email, "zhaomin@example.com")
        // Row 1 of the unit list is stored as orgHeaderId "O002".
        form.pickRow(R.id.unit, "选择就业单位", 1)
        form.pickDate(R.id.workStartTime, 2020, 3, 1)
        form.pickDate(R.id.workEndTime, 2030, 2, 28)
        // Row 3 of the certificate-type list is stored as certificatType "G00023TY004".
        form.pickRow(R.id.cert_type, "选择证书类型", 3)
        form.text(R.id.cert_name, "特种作业操作证(电工)")
        form.text(R.id.cert_no, "TZ-2021-0042")
        form.pickDate(R.id.certTime, 2031, 6, 30)
        // The front of the ID card first: the certificate picked after it still goes to the grid.
        pickPicture("front") { form.tap(R.id.imgZ) }
        val grid = form.findViewById<RecyclerView>(R.id.imags)
        pickPicture("certificate") { click(waitFor { grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.img) }) }
        // Item type 2 at position 0 is what the prefilled form in anExistingPersonFillsTheForm
        // shows, so this waits until the grid holds the picked picture.
        waitFor { grid.adapter!!.getItemViewType(0).takeIf { it == 2 } }
        // The first submit has no back of the ID card, so it must stop at the toast; it only
        // succeeds after imgF gets a picture.
        form.tap(R.id.next)
        waitForToast("请选择身份证反面图片")
        pickPicture("back") { form.tap(R.id.imgF) }
        form.tap(R.id.next)
        waitForToast("提交成功")

        // The person's id is created by the submit, so it is read back from the account rather
        // than taken from the form.
        val personId = runBlocking { Repository.getByAccountBasic() }.result!!.personRes!!.id!!
        val person = stored(personId)
        with(person.personDetail!!) {
            assertEquals(listOf("赵敏", "1996-05-18", "女", "G00005TY002"), listOf(personName, birthdate, personMaleDesc, approvalStatus))
            assertNotNull(certificatePictureFrontId)
            assertNotNull(certificatePictureBackId)
        }
        with(person.employmentInformationList!!.single()) {
            assertEquals(listOf("O002", "2020-03-01", "2030-02-28"), listOf(orgHeaderId, startDate, finishDate))
        }
        with(person.certList!!.single()) {
            assertEquals(listOf("G00023TY004", "TZ-2021-0042", "2031-06-30"), listOf(certificatType, certificatNo, certificatValidityPeriod))
            assertNotNull(certificatPictureId)
        }

        // Each nextStartedActivity call pops one queued intent; the loop empties the form's queue.
        while (shadowOf(form).nextStartedActivity != null) Unit // the picture selector's screens
        val tenants = open<TantActivity>(Intent(app, TantActivity::class.java).putExtra("token", token)
            .putExtra("mobile", NO_PERSON).putExtra("userName", HawkUtil.getUserName()))
        // Row 0 is chosen and submitted. The screen it starts must be ApproveActivity with type 2,
        // whereas the rejected-person test opens it with type 4.
        tenants.findViewById<RecyclerView>(R.id.tenantList).tapRow(0)
        tenants.tap(R.id.submit)
        val next = tenants.nextStarted()
        assertEquals(ApproveActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("type", 0))
    }

    @Test
    fun anExistingPersonFillsTheForm() {
        signIn(PENDING)
        val form = formFor(HawkUtil.getPersonId())
        // The existing person is fetched after the screen starts, so the name field is awaited
        // before any field is read.
        waitFor { form.shown(R.id.personName).single().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("李娜", "500102199209230026", "1992-09-23", "女", "示例建设监理有限公司", "2018-03-01", "2028-02-28",
            "注册监理工程师", "注册监理工程师", "JLS-2018-0201", "2028-12-31"),
            form.shown(R.id.personName, R.id.id_card_num, R.id.birth, R.id.sex, R.id.unit, R.id.workStartTime, R.id.workEndTime,
                R.id.cert_type, R.id.cert_name, R.id.cert_no, R.id.certTime))
        // Position 0 of the picture grid shows type 2 because this person already has a
        // certificate picture.
        assertEquals(2, form.findViewById<RecyclerView>(R.id.imags).adapter!!.getItemViewType(0))
    }

    @Test
    fun aCertificatePickedForAPersonWithoutOneIsUploaded() {
        signIn(PENDING)
        // With certificate C2001 deleted before the form opens, the grid starts without a picture,
        // and the pick below must bring position 0 to type 2.
        runBlocking { Repository.deleteCert("C2001") }
        val form = formFor(HawkUtil.getPersonId())
        waitFor { form.shown(R.id.personName).single().takeIf { it.isNotEmpty() } }
        val grid = form.findViewById<RecyclerView>(R.id.imags)
        pickPicture("certificate") { click(waitFor { grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.img) }) }
        waitFor { grid.adapter!!.getItemViewType(0).takeIf { it == 2 } }
    }

    @Test
    fun aRejectedPersonResubmitsAndTheApprovalScreenShowsPending() {
        signIn(REJECTED)
        // Type 4 makes the screen show this account's status, "被驳回".
        val approve = open<ApproveActivity>(Intent(app, ApproveActivity::class.java).putExtra("type", 4))
        assertEquals("被驳回", approve.shown(R.id.status).single())
        approve.tap(R.id.next)
        // The started intent is kept so the form's result can be delivered back against the same
        // request.
        val request = approve.nextStarted()
        val form = open<CertificationActivity>(request)
        waitFor { form.shown(R.id.personName).single().takeIf { it.isNotEmpty() } }
        form.text(R.id.email, "wangqiang@example.com")
        form.text(R.id.cert_name, "注册建造师(一级)")
        form.tap(R.id.next)
        // Checked right after the tap and before the screen finishes: the certificate keeps its
        // existing file id, F0201, as a one-element JSON array.
        assertEquals("[\"F0201\"]", form.certListBean.fileIdList)
        waitFor { form.isFinishing.takeIf { it } }
        // The result is handed back by hand, as the system would do, and the approval screen then
        // shows "待审批".
        shadowOf(approve).receiveResult(request, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertEquals("待审批", approve.shown(R.id.status).single())

        val person = stored(HawkUtil.getPersonId())
        // The resubmission stores the same approval status code as a new person's first submit,
        // with the new certificate name and the same picture id.
        assertEquals("G00005TY002", person.personDetail!!.approvalStatus)
        with(person.certList!!.single()) {
            assertEquals(listOf("注册建造师(一级)", "F0201"), listOf(certificatName, certificatPictureId))
        }
    }
}
