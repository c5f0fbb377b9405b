/*
 * Tests the licence page, feedback, the update check, the about page and the ad from a fresh
 * start. Tests that need the server start a BridgeServer on this machine and pass its URL to
 * StartHost.prepare before the app starts. The server records each request it receives and returns
 * the replies set with `answer`. After each test, the activity held in `screen` is destroyed, the
 * server stopped and the DataStore cleared. The ad tests either seed the kept ad settings before
 * the start or hand a server reply straight to the view model.
 */
package host

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import kotlinx.coroutines.runBlocking
import mgmt.BridgeServer
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * From the start: the licence page (refusals), feedback and the update check against the
 * management server's stand-in on this machine (kept as the server address), and the ad.
 */
@RunWith(RobolectricTestRunner::class)
class LicenseAboutAdTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server; only tests that
     * call withServer start it.
     */
    private val server = BridgeServer()
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by tests that assign it; when it is null, the destroy step in stopServer is
     * skipped.
     */
    private var screen: AppStart.Screen? = null

    /** The settings store outlives a test in this process: what a test keeps is cleared after it. */
    @After
    fun stopServer() {
        // Destroying the activity clears the view model, and with it the server's client.
        screen?.controller?.destroy()
        server.stop()
        // Clearing the store keeps, for example, the seeded ad settings out of the next test's
        // start.
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    private fun withServer() {
        // Called before AppStart.Screen.start, so the server address is already kept when the app
        // first starts.
        server.start(5000, true)
        StartHost.prepare("", server.url)
    }

    private fun AppStart.Screen.waitFor(text: String): Any? {
        // Polls for up to 30 seconds (300 rounds of 100 ms) and returns the found view, or null.
        repeat(300) { if (find(text) != null) return find(text); run("wait:100") }
        return null
    }

    @Test
    fun licenceCodesAreRefused() {
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Settings", "tap:Licence")) screen.run(step)
        assertNotNull(screen.find("Machine code"))
        screen.run("tap:Activate")
        // Activate with an empty field gives one message, and a made-up code gives another below.
        assertNotNull(screen.find("请输入授权码"))
        for (step in listOf("type:Activation code=ABCD-1234", "tap:Activate")) screen.run(step)
        assertNotNull(screen.find("授权码无效"))
    }

    @Test
    fun feedbackIsPostedToTheServer() {
        withServer()
        val screen = AppStart.Screen.start().also { screen = it }
        for (step in listOf("tap:Agree", "tap:Settings", "tap:Feedback", "type:Describe the problem or your suggestion=crash", "tap:Submit")) screen.run(step)
        // Waits for up to 30 seconds until a toast exists; once one is shown, the remaining rounds
        // do nothing.
        repeat(300) { if (ShadowToast.getTextOfLatestToast() == null) screen.run("wait:100") }
        assertEquals(app.getString(com.torsavo.zaltavel.R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast())
        // single fails if the server got no bug report or more than one; the typed text must sit
        // at content.message.
        val report = server.received.single { it.body.optString("type") == "bug_report" }
        assertEquals("device-bridge", report.path)
        assertEquals("crash", report.body.getJSONObject("content").getString("message"))
    }

    /** Opens the about page and checks for updates against the server answering [answer]. */
    private fun updateDialog(answer: String): AppStart.Screen {
        withServer()
        // The reply is set before the app asks for it.
        server.answer("check-version", answer)
        val screen = AppStart.Screen.start().also { screen = it }
        for (step in listOf("tap:Agree", "tap:Settings", "tap:About", "tap:Check for updates")) screen.run(step)
        assertNotNull(screen.waitFor("1.2.0"))
        return screen
    }

    @Test
    fun updateCheckOffersTheNewVersionAndOpensItsLink() {
        val screen = updateDialog("""{"has_update":true,"latest_version":"1.2.0","latest_version_code":3,"download_url":"http://127.0.0.1/app.apk"}""")
        screen.run("tap:Update")
        // Robolectric records started activities instead of running them, so the intent can be
        // checked: ACTION_VIEW on download_url, with the dialog closed afterwards.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/app.apk", opened.dataString)
        assertNull(screen.find("1.2.0"))
    }

    @Test
    fun updateDialogIsDismissedWithCancel() {
        val screen = updateDialog("""{"has_update":true,"latest_version":"1.2.0","latest_version_code":3,"download_url":"http://127.0.0.1/app.apk"}""")
        screen.run("tap:Cancel")
        assertNull(screen.find("1.2.0"))
        // Cancel must start nothing, so no started activity is recorded.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun forcedUpdateWithoutALinkCannotBeCancelledAndTellsTheLinkDoesNotOpen() {
        // With force set and no download_url, the dialog shows the forced-update text, has no
        // Cancel, starts nothing on Update and reports the failure in a toast.
        val screen = updateDialog("""{"has_update":true,"latest_version":"1.2.0","latest_version_code":3,"force":true}""")
        assertNotNull(screen.find(app.getString(com.torsavo.zaltavel.R.string.about_update_force)))
        assertNull(screen.find("Cancel"))
        screen.run("tap:Update")
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(com.torsavo.zaltavel.R.string.about_update_open_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutPageCopiesTheWeChatId() {
        val screen = AppStart.Screen.start().also { screen = it }
        for (step in listOf("tap:Agree", "tap:Settings", "tap:About", "tap:Copy WeChat ID")) screen.run(step)
        assertEquals("demoWorks", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("WeChat ID copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun keptAdIsShownAndCopied() {
        // Seeded before the start: profile is the text shown, and cpInfo is what Copy puts on the
        // clipboard.
        runBlocking { app.dataStore.edit { it[PreferenceKeys.adParams] = """{"adId":"a1","profile":"Fast modems","cpInfo":"call 555"}""" } }
        val screen = AppStart.Screen.start()
        screen.run("tap:Agree")
        val vm = androidx.lifecycle.ViewModelProvider(screen.activity() as androidx.activity.ComponentActivity)[com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel::class.java]
        assertNotNull(screen.waitFor("Fast modems"))
        screen.run("tap:Copy")
        assertEquals("call 555", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // Closed, the ad in force stays on the ad page.
        for (step in listOf("tap:Got it", "tap:Sponsored")) screen.run(step)
        assertNotNull(screen.find("Fast modems"))
        // Its top bar's copy icon copies it too.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(android.content.ClipData.newPlainText("", ""))
        var icon: android.view.View? = screen.described(app.getString(com.torsavo.zaltavel.R.string.ad_copy))
        // The described view itself may not take clicks, so the loop climbs to the nearest
        // clickable ancestor.
        while (icon != null && !icon.isClickable) icon = icon.parent as? android.view.View
        icon!!.performClick()
        assertEquals("call 555", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun closedAdWaitsForItsIntervalAtTheNextStart() {
        // Seeds an ad with a period of 60 and no copy text.
        runBlocking { app.dataStore.edit { it[PreferenceKeys.adParams] = """{"adId":"a1","profile":"Fast modems","period":60}""" } }
        val first = AppStart.Screen.start()
        first.run("tap:Agree")
        assertNotNull(first.waitFor("Got it"))
        first.run("tap:Got it")
        // Lets the close run before the first activity is destroyed.
        first.run("wait:300")
        first.controller.destroy()
        // A second start in the same process; it is stored in `screen` so that the teardown
        // destroys it.
        val next = AppStart.Screen.start().also { screen = it }
        // The agreement may already be kept, so it is tapped only if it is shown.
        if (next.find("Agree") != null) next.run("tap:Agree")
        // The ad is chosen at the end of the settings load: wait for all of it.
        val vm = ViewModelProvider(next.activity() as ComponentActivity)[GatewayViewModel::class.java]
        // Waits up to 10 seconds; only after the whole load can the absence of the ad be trusted.
        repeat(100) { if (!vm.configLoad.isCompleted) next.run("wait:100") }
        assertTrue(vm.configLoad.isCompleted)
        assertNull(next.find("Fast modems"))
    }

    @Test
    fun expiredAdGivesWayToTheSecondary() {
        val screen = AppStart.Screen.start()
        screen.run("tap:Agree")
        val viewModel = ViewModelProvider(screen.activity() as ComponentActivity)[GatewayViewModel::class.java]
        // The reply holds an ad whose deadline the test treats as passed, together with an
        // ad_fallback entry.
        viewModel.onServerReply(JSONObject("""{"commands":[
            {"cmd_id":"1","cmd_type":"ad","content":{"adId":"a1","profile":"Old offer","deadline":"20000101"}},
            {"cmd_id":"2","cmd_type":"ad_fallback","content":{"adId":"a2","profile":"House ad"}}]}"""))
        screen.run("tap:Sponsored")
        assertNotNull(screen.find("House ad"))
        assertNull(screen.find("Old offer"))
    }
}
