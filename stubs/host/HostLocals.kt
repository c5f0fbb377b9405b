// Stand-in helper (not the app's code): provides the platform CompositionLocals of the Compose UI
// stand-ins from the host view: LocalContext (the view's Context, the Activity), LocalView,
// LocalConfiguration, LocalDensity, LocalLifecycleOwner (the Context when it is a LifecycleOwner),
// LocalClipboardManager, LocalFontFamilyResolver, the back-press dispatcher owner and
// LocalViewModelStoreOwner (the Context when it is a ViewModelStoreOwner).
package host

import android.graphics.Typeface
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AndroidClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

object HostLocals {
    /** The Context of the last host composed (for node factories that get no composer). */
    @JvmStatic
    var lastContext: android.content.Context? = null
        private set

    private object Fonts : FontFamily.Resolver {
        override fun resolve(fontFamily: FontFamily?, fontWeight: FontWeight, fontStyle: FontStyle, fontSynthesis: FontSynthesis): State<Any> {
            val style = (if (fontWeight >= FontWeight.SemiBold) Typeface.BOLD else 0) or (if (fontStyle == FontStyle.Italic) Typeface.ITALIC else 0)
            return mutableStateOf(Typeface.create(fontFamily?.typeface ?: Typeface.DEFAULT, style))
        }
    }

    /** A LifecycleOwner that is resumed, for hosts whose Context has no lifecycle. */
    private class Resumed : LifecycleOwner {
        override val lifecycle = HostLifecycle(this).apply { moveTo(Lifecycle.State.RESUMED) }
    }

    @Composable
    fun Provide(view: View, content: @Composable () -> Unit) {
        val context = view.context
        lastContext = context
        val metrics = view.resources.displayMetrics
        CompositionLocalProvider(
            LocalContext provides context,
            LocalView provides view,
            LocalConfiguration provides view.resources.configuration,
            LocalDensity provides Density(metrics.density, view.resources.configuration.fontScale),
            LocalLifecycleOwner provides remember(context) { (context as? LifecycleOwner) ?: Resumed() },
            LocalClipboardManager provides remember(context) { AndroidClipboardManager(context) },
            LocalFontFamilyResolver provides Fonts,
            LocalOnBackPressedDispatcherOwner provides (context as? OnBackPressedDispatcherOwner),
        ) {
            val owner = context as? ViewModelStoreOwner
            if (owner != null) CompositionLocalProvider(LocalViewModelStoreOwner provides owner, content = content) else content()
        }
    }
}
