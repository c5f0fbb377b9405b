// Stand-in for Compose UI's platform locals (not the real library): CompositionLocals that
// host.HostLocals.Provide fills from the host view (its Context, the view, its Configuration,
// density, the LifecycleOwner, the clipboard).
@file:JvmName("AndroidCompositionLocals_androidKt")
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner

private fun noLocal(name: String): Nothing = error("CompositionLocal $name not present: compose under host.HostLocals.Provide")

val LocalContext = staticCompositionLocalOf<Context> { noLocal("LocalContext") }
val LocalView = staticCompositionLocalOf<View> { noLocal("LocalView") }
val LocalConfiguration = compositionLocalOf<Configuration> { noLocal("LocalConfiguration") }
val LocalDensity = staticCompositionLocalOf<Density> { noLocal("LocalDensity") }
val LocalLifecycleOwner = staticCompositionLocalOf<LifecycleOwner> { noLocal("LocalLifecycleOwner") }
/**
 * When nothing provides it, this stub gives Ltr, whereas Compose UI's LocalLayoutDirection throws.
 */
val LocalLayoutDirection = staticCompositionLocalOf { LayoutDirection.Ltr }
val LocalInspectionMode = staticCompositionLocalOf { false }
val LocalFontFamilyResolver = staticCompositionLocalOf<FontFamily.Resolver> { noLocal("LocalFontFamilyResolver") }
val LocalClipboardManager = staticCompositionLocalOf<ClipboardManager> { noLocal("LocalClipboardManager") }

/** The text clipboard, over android's ClipboardManager. */
interface ClipboardManager {
    fun setText(annotatedString: AnnotatedString)
    fun getText(): AnnotatedString?
    fun hasText(): Boolean = getText()?.isNotEmpty() == true
}

class AndroidClipboardManager(private val clipboard: android.content.ClipboardManager) : ClipboardManager {
    constructor(context: Context) : this(context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)

    override fun setText(annotatedString: AnnotatedString) {
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("plain text", annotatedString.text))
    }

    /**
     * Only the first item's plain text is returned, while Compose UI's version also turns the
     * clip's spans into annotations.
     */
    override fun getText(): AnnotatedString? =
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.let { AnnotatedString(it.toString()) }
}
