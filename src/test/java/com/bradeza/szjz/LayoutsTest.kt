/*
 * Lists the compiled binding classes under target/classes, relative to the working directory. Each
 * one's static inflate(LayoutInflater) is called by reflection, using an inflater themed with
 * AppTheme, so any failure to inflate or bind fails the test. The count floor keeps a wrong or
 * empty directory from passing with nothing checked.
 */
package com.bradeza.szjz

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every layout inflates through its binding class, whose bind() checks each id and view type.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        )
        val names = File("target/classes/com/bradeza/szjz/databinding").list()!!
            .filter { it.endsWith("Binding.class") }
        assertTrue(names.size >= 46)
        for (name in names) {
            val cls = Class.forName("com.bradeza.szjz.databinding." + name.removeSuffix(".class"))
            cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
        }
    }
}
