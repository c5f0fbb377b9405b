// The start's host options (AppStart; Robolectric is the host): -Ddevices puts the stand-in devices in
// reach (Devices, BleShadows, CameraShadows), -Dmgmt keeps the address of the management server's
// stand-in (stubs/mgmt) in the app's mgmt_server_address setting, as a provisioned phone has it, and
// -Dservers=<folder> runs file servers on this machine for the TFTP and FTP clients (the tests' peers).
package host

import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

internal object StartHost {
    val DEVICES = listOf("ble", "motion", "environment", "gnss", "camera", "audio", "nfc", "ir")

    /** Before the app starts: the management server's address kept, the devices put in reach (all for "all"). */
    @JvmStatic
    fun prepare(devices: String, mgmt: String): List<String> {
        if (mgmt.isNotEmpty()) runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[PreferenceKeys.mgmtServerAddress] = mgmt } }
        val chosen = if (devices == "all") DEVICES else devices.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        for (device in chosen) when (device) {
            "ble" -> Devices.add(BleShadows.standIn())
            "motion" -> Devices.motion()
            "environment" -> Devices.environment()
            "gnss" -> Devices.gnss()
            "audio" -> Devices.audio()
            "nfc" -> Devices.nfc()
            "ir" -> Devices.ir()
            "camera" -> {}
            else -> throw IllegalArgumentException("unknown device: $device (one of $DEVICES or all)")
        }
        return chosen
    }

    /**
     * Peers on this machine: a TFTP server (port 6969) that serves and takes the files of [folder], and an FTP
     * server (port 2121, user "u", password "p") whose home holds hello.txt and keeps what is uploaded.
     */
    @JvmStatic
    fun servers(folder: String) {
        if (folder.isEmpty()) return
        val root = java.io.File(folder).absoluteFile.also { it.mkdirs() }
        org.apache.commons.net.tftp.TFTPServer(root, root, 6969, org.apache.commons.net.tftp.TFTPServer.ServerMode.GET_AND_PUT, null, null)
        org.mockftpserver.fake.FakeFtpServer().apply {
            serverControlPort = 2121
            addUserAccount(org.mockftpserver.fake.UserAccount("u", "p", "/home"))
            fileSystem = org.mockftpserver.fake.filesystem.UnixFakeFileSystem().apply {
                add(org.mockftpserver.fake.filesystem.FileEntry("/home/hello.txt", "hello from the FTP server"))
            }
            start()
        }
    }

    /** Once the app shows its first screen: the camera, whose preview is found on the screen. */
    @JvmStatic
    fun attach(screen: AppStart.Screen, devices: List<String>) {
        if ("camera" in devices) Devices.add(CameraShadows.standIn(screen))
    }
}
