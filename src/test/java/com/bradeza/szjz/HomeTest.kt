/*
 * Checks MainActivity's home tab for a signed-in APPROVED account against backend data: the
 * project header, the counts, the shortcut and statistics lists, the tenant logo, tab switching
 * and exit on a second back press. It also checks ProjectInfoActivity's folding sections and how
 * MoreFunctionActivity edits the home shortcuts. home() signs in, builds the activity and keeps
 * its controller in main, so tests can later recreate it or pause and resume it. List texts are
 * read from view holders after waiting for every row to be laid out. Native graphics mode gives
 * real bitmap pixels. The tall qualifier lets each list lay out all the rows the tests read.
 */
package com.bradeza.szjz

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.bradeza.szjz.ui.activity.MainActivity
import com.bradeza.szjz.ui.activity.MoreFunctionActivity
import com.bradeza.szjz.ui.activity.ProjectInfoActivity
import com.bradeza.szjz.ui.activity.X5Activity
import com.bradeza.szjz.ui.fragment.MainFragment
import com.bradeza.szjz.utils.HawkUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** [home] jobs: the home tab, the project details and the choice of shortcuts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class HomeTest {
    @Before
    fun setUp() = startBackend()

    /**
     * Set only by home(), so any test that uses it must call home() first.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** The approved person's home screen once its project has arrived. */
    private fun home(tenant: Int = 0): MainActivity {
        // tenant is passed to signIn. Tenant 1 gives the project whose details have missing
        // values.
        signIn(APPROVED, tenant)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = main.get()
        // The project arrives after setup, so its name is awaited before the screen is returned.
        waitFor { a.textOf(R.id.projectName).takeIf { it.isNotEmpty() } }
        return a
    }

    private fun android.app.Activity.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    /** The texts [id] shows in each row of a list, once it shows [count] rows. */
    private fun RecyclerView.texts(id: Int, count: Int): List<String> {
        // Waits until every position from 0 to count - 1 has a holder; if the list never shows
        // count rows, the wait does not succeed. findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        waitFor { (0 until count).map { findViewHolderForAdapterPosition(it) }.takeIf { it.all { h -> h != null } } }
        return (0 until count).map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }
    }

    private fun RecyclerView.row(i: Int): View = waitFor { findViewHolderForAdapterPosition(i)?.itemView }

    @Test
    fun homeTabShowsTheProjectCountsShortcutsStatisticsAndLogoSwitchesTabsAndExitsOnASecondBack() {
        val a = home()
        assertEquals("滨江一号地块住宅项目", a.textOf(R.id.projectName))
        assertEquals("2023-04-01", a.textOf(R.id.startTime))
        assertEquals("XM2023001", HawkUtil.getProjectCode())
        // The counts arrive after the project name, so each one is awaited separately.
        waitFor { a.textOf(R.id.daiban_num).takeIf { it == "4" } }
        waitFor { a.textOf(R.id.msg_num).takeIf { it == "2" } }
        assertEquals(listOf("工程进度", "任务管理", "项目资料", "监理文件", "检验检测", "更多"),
            a.findViewById<RecyclerView>(R.id.function_list).texts(R.id.function_name, 6))
        val stats = a.findViewById<RecyclerView>(R.id.total_list)
        assertEquals(listOf("监理日志", "施工日志", "监理通知", "工程会议", "检验检测", "验收管理"), stats.texts(R.id.msg_title, 6))
        assertEquals(listOf("4", "3", "2", "1", "2", "1"), stats.texts(R.id.msg_num, 6))
        // The tenant's logo file is a solid #1E6FD9 square; the circle keeps its centre.
        val logo = a.findViewById<ImageView>(R.id.centerLogo)
        // getPixel returns a signed Int, so the opaque ARGB Long literal is converted with toInt
        // before comparing.
        waitFor { (logo.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.getPixel(it.width / 2, it.height / 2) == 0xFF1E6FD9.toInt() } }

        a.tap(R.id.mine)
        waitFor { a.findViewById<TextView>(R.id.name)?.text?.takeIf { it == "张伟" } }
        // A null result means the home fragment's views are no longer in the hierarchy while the
        // mine tab shows.
        assertTrue(a.findViewById<View>(R.id.projectName) == null)
        a.tap(R.id.home)
        waitFor { a.findViewById<TextView>(R.id.projectName)?.text?.takeIf { it.isNotEmpty() } }
        // Back on home, the mine views still exist but are not shown.
        assertFalse(a.findViewById<View>(R.id.name).isShown)

        // The window is measured on the wall clock.
        a.onBackPressed()
        // The first press only shows the toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        // At 2.1 seconds the first press has expired, so the next press starts over and does not
        // finish the screen. The press after it falls within the window and does.
        Thread.sleep(2100)
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun aRecreatedScreenKeepsOneHomeTab() {
        home()
        main.recreate()
        // Exactly one MainFragment after recreation means the restored fragment is not joined by a
        // second one.
        assertEquals(1, main.get().supportFragmentManager.fragments.count { it is MainFragment })
    }

    @Test
    fun projectDetailsShowTheBasicInfoPartiesAndIndicatorsInFoldingSections() {
        val a = home()
        a.tap(R.id.projectInfo)
        val info = open<ProjectInfoActivity>(a.nextStarted())
        waitFor { info.textOf(R.id.address).takeIf { it == "重庆市渝中区滨江路100号" } }
        assertEquals("滨江一号地块住宅项目", info.textOf(R.id.name))
        assertEquals("2025-12-31", info.textOf(R.id.content2))

        val more = info.findViewById<View>(R.id.info_gone)
        // The extra basic-info block starts hidden; each tap on info_more_ll flips it.
        assertFalse(more.isShown)
        info.tap(R.id.info_more_ll)
        assertTrue(more.isShown)
        assertEquals("周建国", info.textOf(R.id.content4))
        info.tap(R.id.info_more_ll)
        assertFalse(more.isShown)

        val indicators = info.findViewById<RecyclerView>(R.id.recyclerView1)
        // Folded, the indicator list holds one item. Unfolded it holds three, and the toggle text
        // becomes "点击收起".
        assertEquals(1, indicators.adapter!!.itemCount)
        info.tap(R.id.info_more1_ll)
        assertEquals(listOf("总建筑面积", "地上层数", "地下层数"), indicators.texts(R.id.hint8, 3))
        assertEquals("点击收起", info.textOf(R.id.info_more1_text))
        info.tap(R.id.info_more1_ll)
        assertEquals(1, indicators.adapter!!.itemCount)

        val parties = info.findViewById<RecyclerView>(R.id.recyclerView2)
        // The parties list folds the same way: one item folded, three unfolded.
        assertEquals(1, parties.adapter!!.itemCount)
        info.tap(R.id.info_more2_ll)
        assertEquals(listOf("施工单位", "监理单位", "建设单位"), parties.texts(R.id.content9, 3))
        info.tap(R.id.info_more2_ll)
        assertEquals(1, parties.adapter!!.itemCount)
    }

    @Test
    fun projectDetailsHideEmptySectionsAndMarkMissingValues() {
        val a = home(tenant = 1)
        a.tap(R.id.projectInfo)
        val info = open<ProjectInfoActivity>(a.nextStarted())
        waitFor { info.textOf(R.id.name).takeIf { it == "滨江公园配套道路工程" } }
        // The missing value shows as "暂无", and the empty sections are hidden entirely with GONE.
        assertEquals("暂无", info.textOf(R.id.content4))
        assertEquals(View.GONE, info.findViewById<View>(R.id.cjf).visibility)
        assertEquals(View.GONE, info.findViewById<View>(R.id.zhibiaoxinxi).visibility)
    }

    @Test
    fun moreFunctionsAddsUpToSevenShortcutsRemovesThemAndSavingChangesTheHomeShortcuts() {
        val a = home()
        a.tap(R.id.more)
        val more = open<MoreFunctionActivity>(a.nextStarted())
        val groups = more.findViewById<RecyclerView>(R.id.more_func)
        val top = more.findViewById<RecyclerView>(R.id.total_list)
        assertEquals(listOf("工程管理", "监理管理", "质量与档案"), groups.texts(R.id.title, 3))
        fun group(i: Int) = groups.row(i).findViewById<RecyclerView>(R.id.total_list)
        assertEquals(listOf("工程进度", "任务管理", "项目资料", "会议管理", "施工日志"), group(0).texts(R.id.function_name, 5))
        // The top list holds the home's five shortcuts, without the trailing "更多".
        assertEquals(5, top.adapter!!.itemCount)

        // Outside edit mode, tapping a shortcut opens its page in X5Activity, with a URL built on
        // the backend base.
        click(group(0).row(3))
        val page = more.nextStarted()
        assertEquals(X5Activity::class.java.name, page.component!!.className)
        assertEquals("${Backend.base()}/pages/menu/meetingManagementList.html", page.getStringExtra("url"))

        more.tap(R.id.take)
        fun add(g: Int, i: Int) = click(group(g).row(i).findViewById(R.id.more_take))
        // 工程进度 is already on top, so adding it again is refused. Adding rows 3 and 4 raises the
        // top list from 5 to 7.
        add(0, 0)
        waitForToast("您已经添加过了")
        add(0, 3)
        add(0, 4)
        assertEquals(7, top.adapter!!.itemCount)
        // An eighth shortcut is refused and the count stays 7.
        add(1, 1)
        waitForToast("首页功能区最多可添加7个功能\n超出部分请先移除再添加!")
        assertEquals(7, top.adapter!!.itemCount)
        // Removing top row 0 (工程进度) leaves six shortcuts, with the later ones shifted up.
        click(top.row(0).findViewById(R.id.more_take))
        assertEquals(listOf("任务管理", "项目资料", "监理文件", "检验检测", "会议管理", "施工日志"), top.texts(R.id.function_name, 6))
        more.tap(R.id.take)
        waitFor { more.isFinishing.takeIf { it } }

        // Pausing and resuming makes the home reload the saved shortcuts: the six plus "更多" gives
        // 7 rows.
        main.pause().resume()
        assertEquals(listOf("任务管理", "项目资料", "监理文件", "检验检测", "会议管理", "施工日志", "更多"),
            waitFor { a.findViewById<RecyclerView>(R.id.function_list).takeIf { it.adapter!!.itemCount == 7 } }
                .texts(R.id.function_name, 7))
    }
}
