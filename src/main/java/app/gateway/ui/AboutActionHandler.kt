/*
 * Runs one fixed user action picked by the integer given at construction: finishing the activity
 * task, opening settings screens or a web page, or saving a bundled drawable as a PNG into the
 * shared image collection. invoke sends action 0 to f0.b_2.s1 and returns its result, while every
 * other code goes through perform and returns Unit.
 */
package app.gateway.ui

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.torsavo.zaltavel.R
import kotlin.jvm.internal.Lambda

class AboutActionHandler(val context: Context, val action: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Action 0 has no branch here, so calling perform directly with it runs the else case and
     * saves the image.
     */
    fun perform() {
        when (action) {
            1 -> {
                (context as? h.m_2)?.finishAffinity()
            }
            2 -> {
                context.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
            }
            // Codes 3 and 6 share this branch; if no app handles the VIEW intent, a long toast
            // shows the address instead.
            3, 6 -> {
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/policy.html"))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "https://privacy-policy.example/policy.html", Toast.LENGTH_LONG).show()
                }
            }
            // On any exception this falls back to the general settings screen; if that also fails,
            // the error is swallowed and nothing visible happens.
            4 -> {
                try {
                    context.startActivity(Intent("android.settings.NFC_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: Exception) {
                    try {
                        context.startActivity(Intent("android.settings.SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e2: Exception) {
                    }
                }
            }
            // Same fallback as code 4, starting from the text-to-speech settings screen.
            5 -> {
                try {
                    context.startActivity(Intent("com.android.settings.TTS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: Exception) {
                    try {
                        context.startActivity(Intent("android.settings.SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e2: Exception) {
                    }
                }
            }
            else -> {
                // Saves the QR code image into the gallery.
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weixin_qrcode)
                // decodeResource gives null when the resource cannot be decoded; then only a
                // failure toast appears and nothing is written.
                if (bitmap == null) {
                    Toast.makeText(context, context.getString(R.string.about_image_load_failed), Toast.LENGTH_SHORT).show()
                } else {
                    val fileName = "weixin_qrcode_" + System.currentTimeMillis() + ".png"
                    val subDir = context.getString(R.string.about_gallery_subdir)
                    val result = runCatching {
                        val values = ContentValues()
                        values.put("_display_name", fileName)
                        values.put("mime_type", "image/png")
                        // The relative path column is only set on API 29 and later, so older
                        // versions request no subdirectory.
                        if (Build.VERSION.SDK_INT >= 29) {
                            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + subDir)
                        }
                        // A null insert or stream makes checkNotNull throw IllegalStateException,
                        // which runCatching captures so the failure toast below is shown.
                        val uri = checkNotNull(
                            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        ) { "insert uri failed" }
                        val stream = checkNotNull(context.contentResolver.openOutputStream(uri)) { "open output stream failed" }
                        // use closes the stream even when compress throws.
                        stream.use {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        }
                        Toast.makeText(context, context.getString(R.string.about_wechat_saved), Toast.LENGTH_SHORT).show()
                    }
                    // The success toast sits inside runCatching, so it only shows when every
                    // earlier step succeeded.
                    if (result.exceptionOrNull() != null) {
                        Toast.makeText(context, context.getString(R.string.about_wechat_save_failed), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun invoke(): Any? {
        return when (action) {
            0 -> f0.b_2.s1(context)
            else -> {
                perform()
                Unit
            }
        }
    }
}
