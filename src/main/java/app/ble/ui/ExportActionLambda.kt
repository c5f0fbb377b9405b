/*
 * Turns the shared characteristic log into one string and either writes it to a text file under
 * Download/ZaltaVel or puts it on the clipboard, reporting the outcome with a toast on [context].
 * Both paths join the entries with an empty separator, so the entries are concatenated exactly as
 * their text stands. Both paths do nothing at all when the joined text is empty. [lines] is read
 * at the moment perform runs, not when the lambda is built.
 */
package app.ble.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.torsavo.zaltavel.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Exports the characteristic log: variant 0 saves it as a text file in Downloads,
 * any other value copies it to the clipboard.
 */
class ExportActionLambda(
    private val lines: s0.t_2<Any?>,
    private val context: Context,
    private val variant: Int
) : Lambda<Unit>(0), () -> Unit {

    @Suppress("UNCHECKED_CAST")
    fun perform() {
        when (variant) {
            0 -> {
                val text = lines.joinToString("", transform = ConfigSelectorLambda.LINE_TEXT_2 as (Any?) -> CharSequence)
                if (text.length != 0) {
                    try {
                        // The name is ble_ followed by a yyyyMMdd_HHmmss timestamp in the default
                        // locale, so two saves within the same second produce the same file name.
                        val fileName = "ble_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                            .format(Date()) + ".txt"
                        // Below API 29 the file is written straight into the public Downloads
                        // folder; from API 29 the write goes through MediaStore instead.
                        if (Build.VERSION.SDK_INT < 29) {
                            val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            val dir = File(downloads, "ZaltaVel")
                            // The result of mkdirs is not checked; if the folder still does not
                            // exist, writeText throws and the catch shows the failure toast.
                            if (!dir.exists()) {
                                dir.mkdirs()
                            }
                            val file = File(dir, fileName)
                            file.writeText(text)
                            Toast.makeText(
                                context,
                                context.getString(R.string.ble_char_saved_path, file.absolutePath),
                                Toast.LENGTH_LONG
                            ).show()
                            // Returning here keeps the MediaStore path from also running.
                            return
                        }
                        // These keys are the MediaStore columns for display name, MIME type and
                        // relative path, giving the same Download/ZaltaVel/ folder as the older
                        // path.
                        val values = ContentValues()
                        values.put("_display_name", fileName)
                        values.put("mime_type", "text/plain")
                        values.put("relative_path", "Download/ZaltaVel/")
                        val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                        // A null Uri means the row could not be created, so a short toast takes
                        // the place of the success message and nothing is written.
                        if (uri == null) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.ble_char_save_failed_create),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        context.contentResolver.openOutputStream(uri)?.use { stream ->
                            stream.write(text.toByteArray(Charsets.UTF_8))
                        }
                        Toast.makeText(
                            context,
                            context.getString(R.string.ble_char_saved_download, fileName),
                            Toast.LENGTH_LONG
                        ).show()
                    } catch (e: Exception) {
                        // Any exception from either save path lands here; a null message becomes
                        // an empty string in the toast.
                        Toast.makeText(
                            context,
                            context.getString(R.string.ble_char_save_failed, e.message ?: ""),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                val text = lines.joinToString("", transform = ConfigSelectorLambda.LINE_TEXT as (Any?) -> CharSequence)
                if (text.length != 0) {
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(context.getString(R.string.ble_char_clipboard_label), text)
                    )
                    // The toast reports the number of characters copied, not the number of log
                    // entries; for two entries of 5 and 7 characters it shows 12.
                    Toast.makeText(
                        context,
                        context.getString(R.string.ble_char_copied, text.length),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Both variants run perform, which branches on [variant] itself.
     */
    override fun invoke() {
        when (variant) {
            0 -> perform()
            else -> perform()
        }
    }
}
