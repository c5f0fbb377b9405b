package host

import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The management server's gates over home, from the start: ban, service stopped, notice. */
@RunWith(RobolectricTestRunner::class)
class GateDialogsTest {
    /** The settings store outlives a test in this process: what a test keeps is cleared after it. */
    @After
    fun clearStore() = runBlocking<Unit> { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }

    @Test
    fun keptBanShowsItsDialog() {
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[PreferenceKeys.mgmtBanned] = true } }
        val screen = AppStart.Screen.start()
        screen.run("tap:Agree")
        assertNotNull(screen.find("Device blocked"))
        screen.run("tap:OK")
        assertNull(screen.find("Device blocked"))
    }

    @Test
    fun serverCommandsStopTheServiceAndShowTheNotice() {
        val screen = AppStart.Screen.start()
        screen.run("tap:Agree")
        assertNull(screen.find("Service stopped"))
        val viewModel = ViewModelProvider(screen.activity() as ComponentActivity)[GatewayViewModel::class.java]
        viewModel.onServerReply(JSONObject("""{"commands":[
            {"cmd_id":"1","cmd_type":"stop_service","content":{}},
            {"cmd_id":"2","cmd_type":"notice","content":{"text":"Maintenance tonight"}}]}"""))
        screen.run("wait:200")
        assertNotNull(screen.find("Service stopped"))
        assertNotNull(screen.find("Maintenance tonight"))
    }
}
