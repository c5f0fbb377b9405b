package com.torsavo.zaltavel

import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's language on first launch: a Simplified Chinese device gets the app set to zh-CN; on any
 * other device the language is left alone, for good.
 */
@RunWith(RobolectricTestRunner::class)
class AppLanguageTest {
    private fun initialized() =
        RuntimeEnvironment.getApplication().getSharedPreferences("app_language", 0).getBoolean("lang_initialized", false)

    @Test
    @Config(qualifiers = "zh-rCN")
    fun simplifiedChineseDeviceStartsInChinese() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("zh-CN", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(initialized())
    }

    @Test
    fun otherDeviceKeepsItsLanguageEvenAfterALaterSwitchToChinese() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty)
        assertTrue(initialized())

        RuntimeEnvironment.setQualifiers("zh-rCN")
        (RuntimeEnvironment.getApplication() as ZaltaVelApp).onCreate()
        assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty)
    }
}
