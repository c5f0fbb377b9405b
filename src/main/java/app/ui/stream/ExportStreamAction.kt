/*
 * Exports the gateway view model's log text, based on the index given at construction. Index 0
 * writes the text to a timestamped .txt file in the public Download/ZaltaVel folder. Any other
 * index puts the text on the clipboard. Below Android Q the file is written through direct File
 * access, and from Q on it is created through a MediaStore Downloads insert. Each outcome is
 * reported with a Toast built from string resources.
 */
package app.ui.stream

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class ExportStreamAction(
    private val viewModel: GatewayViewModel,
    private val context: Context,
    private val index: Int
) : Function0<Unit> {
    /**
     * Index 0 saves the log as a timestamped text file under Download/ZaltaVel; any other index
     * copies it to the clipboard. An empty log does nothing.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                val text = viewModel.logText
                if (text.isEmpty()) return
                try {
                    // The pattern produces names like stream_YYYYMMDD_HHMMSS.txt in local time.
                    // Below Q, a second save within the same second overwrites the first file,
                    // because writeText replaces existing content.
                    val sdf = java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault())
                    val filename = "stream_${sdf.format(java.util.Date())}.txt"
                    // Below Q the public Downloads directory is written directly. From Q on, the
                    // entry is placed through RELATIVE_PATH, and no file system path is used.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                        val dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
                        val appDir = java.io.File(dir, "ZaltaVel")
                        // If the folder cannot be created, writeText throws and the catch below
                        // shows the failure toast.
                        if (!appDir.exists()) appDir.mkdirs()
                        val file = java.io.File(appDir, filename)
                        file.writeText(text)
                        Toast.makeText(context, context.getString(R.string.stream_saved_path, file.absolutePath), Toast.LENGTH_LONG).show()
                    } else {
                        val cv = android.content.ContentValues().apply {
                            put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, filename)
                            put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                            put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, "Download/ZaltaVel/")
                        }
                        val uri = context.contentResolver.insert(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv)
                        // A null Uri means MediaStore did not create the entry. No exception is
                        // thrown in that case, so it gets its own toast.
                        if (uri == null) {
                            Toast.makeText(context, context.getString(R.string.stream_save_failed_create), Toast.LENGTH_SHORT).show()
                        } else {
                            context.contentResolver.openOutputStream(uri)?.use { it.write(text.toByteArray(Charsets.UTF_8)) }
                            Toast.makeText(context, context.getString(R.string.stream_saved_to, filename), Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from either save path ends here, and a null message is shown
                    // as an empty string.
                    Toast.makeText(context, context.getString(R.string.stream_save_failed_msg, e.message ?: ""), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // The log is read once, so the copied text and the reported character count come
                // from the same snapshot.
                val snapshot = viewModel.logText
                if (snapshot.isEmpty()) return
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.stream_clipboard_label), snapshot))
                Toast.makeText(context, context.getString(R.string.stream_copied_count, snapshot.length), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
