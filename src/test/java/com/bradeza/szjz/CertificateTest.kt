/*
 * Robolectric tests of the certificate screens against the backend, signed in as the approved
 * account before each test. Helpers read certificate names from the list adapter, scroll to load
 * the next page, and hand a closed child screen's result back to its parent through receiveResult.
 * The tests cover paging (20 rows, then 5 more) and refresh, the add form's field checks and save,
 * and viewing, previewing and deleting an expired certificate.
 */
package com.bradeza.szjz

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradeza.szjz.adapter.CertificateListAdapter
import com.bradeza.szjz.adapter.GridImageAdapter
import com.bradeza.szjz.bean.ThumbViewInfo
import com.bradeza.szjz.ui.activity.CertificateAddActivity
import com.bradeza.szjz.ui.activity.CertificateInfoActivity
import com.bradeza.szjz.ui.activity.CertificateListActivity
import com.bradeza.szjz.ui.activity.ImageLookActivity
import com.previewlibrary.GPreviewBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** [certs] jobs: the certificate list (paged), adding one, viewing and deleting an expired one. */
@RunWith(RobolectricTestRunner::class)
class CertificateTest {
    @Before
    fun setUp() {
        startBackend()
        signIn(APPROVED)
    }

    private fun listScreen(): CertificateListActivity =
        Robolectric.buildActivity(CertificateListActivity::class.java).setup().get()

    private val Activity.rows: RecyclerView get() = findViewById(R.id.list_recycle)
    /**
     * Names in adapter order; the tests compare these lists to check paging, adding and deletion.
     */
    private val Activity.names get() = (rows.adapter as CertificateListAdapter).data.map { it.certificatName }
    /**
     * Waits until exactly n rows are present and returns their names; any other count keeps the
     * wait going.
     */
    private fun Activity.waitRows(n: Int) = waitFor { names.takeIf { it.size == n } }

    /** The user's scroll to the end of the list, which asks for the next page; waits for its reply. */
    private fun Activity.scrollToEnd() {
        // Scrolls far down until the last item's holder exists, meaning the end is on screen. The
        // second wait lasts until loading has stopped, so the next page's reply has arrived.
        waitFor { rows.scrollBy(0, 10_000); rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1) }
        waitFor { findViewById<SmartRefreshLayout>(R.id.smart).isLoading.takeIf { !it } }
    }

    /** The screen [child] (started by [parent] with [started]) has closed: the system hands its result back. */
    private fun returnFrom(parent: Activity, started: Intent, child: Activity) {
        // Waits for the child to finish, then delivers its result code and Intent to the parent as
        // the result for started.
        waitFor { child.isFinishing.takeIf { it } }
        shadowOf(parent).receiveResult(started, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /**
     * Flattens a view tree depth-first with the root first, so dialog widgets can be found by
     * type.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Infix and binds tighter than !=, so this reads (paintFlags and STRIKE_THRU_TEXT_FLAG) != 0.
     */
    private fun struck(view: TextView) = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0

    @Test
    fun listPagesTwentyAtATimeToTheLastPageAndRefreshReplacesIt() {
        val list = listScreen()
        // The first page holds 20 rows; one scroll adds 5 more (25 in all) and leaves the first 20
        // unchanged.
        val first = list.waitRows(20)
        list.scrollToEnd()
        val all = list.waitRows(25)
        assertEquals(first, all.take(20))
        list.scrollToEnd()
        // The pause gives a possible extra page time to arrive before checking that none did.
        Thread.sleep(300)
        assertEquals(all, list.names)
        // After a refresh the list holds only the first page again, 20 rows, in the same order.
        assertTrue(list.findViewById<SmartRefreshLayout>(R.id.smart).autoRefresh())
        assertEquals(first, list.waitRows(20))
    }

    @Test
    fun addRefusesAMissingFieldThenSavesAndTheListShowsIt() {
        // Permissions are granted up front so picking a picture proceeds without a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val list = listScreen()
        list.waitRows(20)
        list.scrollToEnd()
        list.waitRows(25)
        list.tap(R.id.next)
        val started = list.nextStarted()
        val add = open<CertificateAddActivity>(started)
        add.text(R.id.name, "测试员证书")
        add.text(R.id.no, "CS-2024-0001")
        add.tap(R.id.next)
        // The form reports the first missing field in this order: type, validity date, picture.
        // Each following step fills one field and taps save again.
        assertEquals("请选择证书类型", ShadowToast.getTextOfLatestToast())

        add.tap(R.id.cert_type)
        val types = waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView) }
        // The row at position 1 of the type dialog is expected to give this type label.
        click(waitFor { types.findViewHolderForAdapterPosition(1) }.itemView.findViewById(R.id.tv_name))
        assertEquals("注册监理工程师", add.findViewById<TextView>(R.id.cert_type).text.toString())
        add.tap(R.id.next)
        assertEquals("请选择证书有效时间", ShadowToast.getTextOfLatestToast())

        add.tap(R.id.time)
        val picker = views(ShadowDialog.getLatestDialog().window!!.decorView)
        (picker.first { it is NumberPicker } as NumberPicker).value = 2031
        click(picker.first { it is Button && it.text == "确认" })
        assertTrue(add.findViewById<TextView>(R.id.time).text.startsWith("2031-"))
        add.tap(R.id.next)
        assertEquals("请选择证书图片", ShadowToast.getTextOfLatestToast())

        val grid = add.findViewById<RecyclerView>(R.id.imags)
        pickPicture("cert") { click(waitFor { grid.findViewHolderForAdapterPosition(0) }.itemView.findViewById(R.id.img)) }
        // Waits until the grid holds exactly one image with an id before saving.
        waitFor { (grid.adapter as GridImageAdapter).data.singleOrNull()?.id }
        add.tap(R.id.next)
        // Saving finishes the form, and its result makes the list reload with the new certificate
        // first on page one.
        returnFrom(list, started, add)
        assertEquals("测试员证书", list.waitRows(20)[0])
        assertTrue((list.rows.adapter as CertificateListAdapter).data[0].certificatValidityPeriod!!.startsWith("2031-"))
    }

    @Test
    fun anExpiredCertificateIsStruckThroughAndDeletedAfterTheConfirm() {
        val list = listScreen()
        list.waitRows(20)
        list.scrollToEnd()
        val before = list.waitRows(25)
        val data = (list.rows.adapter as CertificateListAdapter).data
        // A valid certificate, opened by the id in the "bean" extra, shows no delete button.
        val valid = open<CertificateInfoActivity>(Intent(list, CertificateInfoActivity::class.java).putExtra("bean", data.first { it.isValid }.id))
        waitFor { valid.findViewById<TextView>(R.id.name).text.takeIf { it.isNotEmpty() } }
        assertEquals(View.GONE, valid.findViewById<View>(R.id.next).visibility)

        // First expired row; it is scrolled into view so tapRow can reach its holder.
        val row = data.indexOfFirst { !it.isValid }
        list.rows.scrollToPosition(row)
        list.rows.tapRow(row)
        val started = list.nextStarted()
        val info = open<CertificateInfoActivity>(started)
        // Waits until the detail screen shows the same name the list had at that row.
        waitFor { info.findViewById<TextView>(R.id.name).text.takeIf { it == before[row] } }
        assertTrue(struck(info.findViewById(R.id.time)))
        assertTrue(info.findViewById<TextView>(R.id.type).text.isNotEmpty())

        val grid = info.findViewById<RecyclerView>(R.id.img)
        click(waitFor { grid.findViewHolderForAdapterPosition(0) }.itemView)
        val preview = info.nextStarted()
        assertEquals(ImageLookActivity::class.java.name, preview.component!!.className)
        // The preview receives the images as ThumbViewInfo, and the first url must contain
        // "/files/".
        val url = preview.getParcelableArrayListExtra<ThumbViewInfo>(GPreviewBuilder.EXTRA_DATA)!![0].url!!
        assertTrue(url.contains("/files/"))

        // Delete asks for confirmation; after confirm the info screen finishes, and its result
        // makes the list reload.
        info.tap(R.id.next)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm))
        returnFrom(list, started, info)
        // The deleted name must be gone from the reloaded first page and from the full list, which
        // now has 25 - 1 = 24 rows.
        val after = list.waitRows(20)
        assertFalse(before[row] in after)
        list.scrollToEnd()
        assertFalse(before[row] in list.waitRows(24))
    }
}
