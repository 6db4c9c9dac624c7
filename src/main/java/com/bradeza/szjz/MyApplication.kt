/*
 * Keeps two lists of open activities so that each group can be closed at once, and sets up shared
 * libraries when the app process starts. onCreate first stores the application in the companion
 * object and then initializes storage, image preview, push, the document reader and the default
 * pull-to-refresh header. The debug flag is computed only when this process's name, found by
 * getProcessName, equals the fixed string. attachBaseContext installs MultiDex, and the companion
 * fields are static, so every class reads the same values.
 */
package com.bradeza.szjz

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Process

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import cn.jpush.android.api.JPushInterface

import com.orhanobut.hawk.Hawk
import com.previewlibrary.ZoomMediaLoader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.bradeza.szjz.utils.ImageLoader
import com.bradeza.szjz.utils.WordReadHelper

class MyApplication : MultiDexApplication() {
    /**
     * Filled by addActivity and emptied by exitActivity; goWorkActivityList below works the same
     * way with its own pair of methods.
     */
    var allActivityList: MutableList<Activity>
    var goWorkActivityList: MutableList<Activity>

    /**
     * Adds an activity only once; a repeated call with the same activity leaves the list
     * unchanged. Activities destroyed since they were added are dropped first.
     */
    fun addActivity(activity: Activity) {
        allActivityList.removeAll { it.isDestroyed }
        if (!allActivityList.contains(activity)) {
            allActivityList.add(activity)
        }
    }

    /**
     * Same rule as addActivity, applied to the second list: destroyed entries are dropped, then
     * the activity is added only if absent.
     */
    fun addGoWorkActivity(activity: Activity) {
        goWorkActivityList.removeAll { it.isDestroyed }
        if (!goWorkActivityList.contains(activity)) {
            goWorkActivityList.add(activity)
        }
    }


    /**
     * Finishes every registered activity, then empties the list. An exception from any finish
     * ends the loop, and the activities after it stay open.
     */
    fun exitActivity() { //退出
        try {
            for (activity in allActivityList) {
                activity.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        allActivityList.clear()
    }

    /**
     * Mirrors exitActivity for goWorkActivityList; the clear runs outside the try, so the list is
     * emptied even when the loop stops early.
     */
    fun exitGoWorkActivity() { //退出
        try {
            for (activity in goWorkActivityList) {
                activity.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        goWorkActivityList.clear()
    }



    override fun onCreate() {
        super.onCreate()
        // Must be set before initDebug, which reads instance.applicationInfo.
        instance = this
        Hawk.init(this).build()
        ZoomMediaLoader.getInstance().init(ImageLoader());
        // getProcessName returns "" when no running process has this pid, so the comparison fails
        // and isDebugMode keeps its default of false.
        if ("com.example.mvvm" == getProcessName(this, Process.myPid())) {
            initDebug()
        }
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        WordReadHelper.init(this)
        // 默认下拉刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreater { context, layout ->
            layout.setPrimaryColorsId(R.color.textColorHint, R.color.textColor)
            ClassicsHeader(context)
        }
    }

    private fun initDebug() {
        // True only when the FLAG_DEBUGGABLE bit is set in the application flags.
        isDebugMode = instance.applicationInfo != null &&
                instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * Scans the running processes for a matching pid and returns its name; returns "" if none
     * match or the service is not an ActivityManager.
     */
    private fun getProcessName(cxt: Context, pid: Int): String {
        val am = cxt.getSystemService(Context.ACTIVITY_SERVICE)
        if (am is ActivityManager) {
            val runningApps = am.runningAppProcesses
            for (procInfo in runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName
                }
            }
        }
        return ""
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so secondary dex files are installed before any
        // code in them is needed.
        MultiDex.install(this)
    }

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
        var isDebugMode = false
        var isX5 = false
        var lon = "0.0"
        var latu = "0.0"

    }

    /**
     * Runs at construction, before attachBaseContext and onCreate, so both lists exist before any
     * activity registers.
     */
    init {
        allActivityList = ArrayList()
        goWorkActivityList = ArrayList()
    }
}
