package n3

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system's Bluetooth settings from [context] ([kind] 2: the BLE page while Bluetooth is off). */
class q_2(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
