package app.engine

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.torsavo.zaltavel.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Posts the phone-notify page's notifications (level 0 low, 1 default, 2 high) and keeps their
 * history, newest first, at most [HISTORY] entries.
 */
class PhoneNotifier(private val context: Context) {
    val nextId = AtomicInteger(1)
    val historyState = MutableStateFlow<List<PhoneNotifyRecord>>(emptyList())
    private val enabledFlow = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> get() = enabledFlow

    fun setEnabled(on: Boolean) {
        enabledFlow.value = on
    }

    /** Chunks from the Sensor output: the protocol has no frame type for this page, so none is taken. */
    fun onBytes(bytes: ByteArray) {
    }

    /** Posts a notification with [id]; the record tells whether the system took it. */
    fun showNotification(title: String, id: Int, text: String, level: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val importance = when (level) {
            0 -> NotificationManager.IMPORTANCE_LOW
            2 -> NotificationManager.IMPORTANCE_HIGH
            else -> NotificationManager.IMPORTANCE_DEFAULT
        }
        val channel = "phone_notify_$importance"
        val posted = manager != null && manager.areNotificationsEnabled() && try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(channel, context.getString(R.string.sensor_notify_title), importance))
            }
            val notification = android.app.Notification.Builder(context, channel)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build()
            manager.notify(id, notification)
            true
        } catch (_: SecurityException) {
            false
        }
        val time = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())
        val record = PhoneNotifyRecord(id, title, text, level, time, posted, false)
        historyState.value = (listOf(record) + historyState.value).take(HISTORY)
    }

    companion object {
        const val HISTORY = 10
    }
}
