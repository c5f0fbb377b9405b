// Stand-in for Material3's theme (not the real library): MaterialTheme reads the typography, colour
// scheme and shapes from CompositionLocals whose defaults are the Material3 baseline values.
@file:JvmName("MaterialThemeKt")
package androidx.compose.material3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private fun style(size: Int, weight: FontWeight = FontWeight.Normal) = TextStyle(fontSize = size.sp, fontWeight = weight)

class Typography(
    val displayLarge: TextStyle = style(57),
    val displayMedium: TextStyle = style(45),
    val displaySmall: TextStyle = style(36),
    val headlineLarge: TextStyle = style(32),
    val headlineMedium: TextStyle = style(28),
    val headlineSmall: TextStyle = style(24),
    val titleLarge: TextStyle = style(22),
    val titleMedium: TextStyle = style(16, FontWeight.Medium),
    val titleSmall: TextStyle = style(14, FontWeight.Medium),
    val bodyLarge: TextStyle = style(16),
    val bodyMedium: TextStyle = style(14),
    val bodySmall: TextStyle = style(12),
    val labelLarge: TextStyle = style(14, FontWeight.Medium),
    val labelMedium: TextStyle = style(12, FontWeight.Medium),
    val labelSmall: TextStyle = style(11, FontWeight.Medium)
) {
    // The styles under the obfuscated names the decompiled code reads (h0.e8 / app.gnss.e8 is Typography):
    // the fields in declaration order, and three getters.
    val a: TextStyle get() = displayLarge
    val b: TextStyle get() = displayMedium
    val c: TextStyle get() = displaySmall
    val d: TextStyle get() = headlineLarge
    val e: TextStyle get() = headlineMedium
    val f: TextStyle get() = headlineSmall
    val g: TextStyle get() = titleLarge
    val h: TextStyle get() = titleMedium
    val i: TextStyle get() = titleSmall
    val j: TextStyle get() = bodyLarge
    val k: TextStyle get() = bodyMedium
    val l: TextStyle get() = bodySmall
    val m: TextStyle get() = labelLarge
    val n: TextStyle get() = labelMedium
    val o: TextStyle get() = labelSmall
    fun c(): TextStyle = bodyMedium
    fun f(): TextStyle = labelSmall
    fun g(): TextStyle = titleSmall
}

class ColorScheme(
    val primary: Color = Color(0xFF6750A4),
    val onPrimary: Color = Color(0xFFFFFFFF),
    val primaryContainer: Color = Color(0xFFEADDFF),
    val onPrimaryContainer: Color = Color(0xFF21005D),
    val secondary: Color = Color(0xFF625B71),
    val onSecondary: Color = Color(0xFFFFFFFF),
    val secondaryContainer: Color = Color(0xFFE8DEF8),
    val onSecondaryContainer: Color = Color(0xFF1D192B),
    val tertiary: Color = Color(0xFF7D5260),
    val background: Color = Color(0xFFFEF7FF),
    val onBackground: Color = Color(0xFF1D1B20),
    val surface: Color = Color(0xFFFEF7FF),
    val onSurface: Color = Color(0xFF1D1B20),
    val surfaceVariant: Color = Color(0xFFE7E0EC),
    val onSurfaceVariant: Color = Color(0xFF49454F),
    val error: Color = Color(0xFFB3261E),
    val onError: Color = Color(0xFFFFFFFF),
    val outline: Color = Color(0xFF79747E),
    val outlineVariant: Color = Color(0xFFCAC4D0)
)

class Shapes(
    val extraSmall: Shape = RoundedCornerShape(4.dp),
    val small: Shape = RoundedCornerShape(8.dp),
    val medium: Shape = RoundedCornerShape(12.dp),
    val large: Shape = RoundedCornerShape(16.dp),
    val extraLarge: Shape = RoundedCornerShape(28.dp)
) {
    /** extraLarge under the obfuscated name the decompiled code calls (app.gnss.p4_2 is Shapes) */
    fun a(): Shape = extraLarge
}

val LocalTypography = staticCompositionLocalOf { Typography() }
val LocalColorScheme = staticCompositionLocalOf { ColorScheme() }
val LocalShapes = staticCompositionLocalOf { Shapes() }

/** The colour that text and icons take when none is given (containers provide theirs). */
val LocalContentColor = compositionLocalOf { Color.Black }

/** The style that Text takes when none is given. */
val LocalTextStyle = compositionLocalOf { TextStyle.Default }

object MaterialTheme {
    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
}

/** The content colour that goes on [backgroundColor] in the current scheme. */
@Composable
@ReadOnlyComposable
fun contentColorFor(backgroundColor: Color): Color {
    val s = MaterialTheme.colorScheme
    return when (backgroundColor) {
        s.primary -> s.onPrimary
        s.secondary -> s.onSecondary
        s.surface, s.background, s.surfaceVariant -> s.onSurface
        s.error -> s.onError
        else -> LocalContentColor.current
    }
}

@RequiresOptIn(message = "This material API is experimental.")
annotation class ExperimentalMaterial3Api
