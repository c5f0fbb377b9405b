/*
 * Holds the app's colours as two fixed AppPalette values and serves them to screens through
 * LocalAppPalette. AboutColors.content picks a palette from the theme mode and the system night
 * flag. It then provides that palette, a Material 3 colour scheme and a default content colour
 * made from it before running the given content. The getter objects below are alias layers: the
 * composable getters read LocalAppPalette.current, and the JvmStatic getters take a Composer
 * explicitly and return the role's colour as its 64 raw bits in a Long. Reads see a palette other
 * than the dark default only when they run inside content's providers.
 */
package app.ui.theme

import android.content.res.Configuration
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The app's one palette. Every colour getter of the screens (AboutColors, AppColors, the top-level
 * getters of app.ui.theme, theme and app.theme) reads a role of the palette in force.
 */
class AppPalette(
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val topBar: Color,
    val border: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val hint: Color,
    val accent: Color,
    val onAccent: Color,
    val success: Color,
    val warning: Color,
    val error: Color,
    val isDark: Boolean,
)

/**
 * Also the fallback of LocalAppPalette, and the choice for theme mode 2 or for a dark system under
 * any mode other than 1.
 */
val DarkPalette = AppPalette(
    background = Color(0xFF101418),
    surface = Color(0xFF1A1F25),
    surfaceVariant = Color(0xFF232931),
    topBar = Color(0xFF151A1F),
    border = Color(0xFF2E363F),
    textPrimary = Color(0xFFE6E9ED),
    textSecondary = Color(0xFF9BA3AC),
    hint = Color(0xFF6B737C),
    accent = Color(0xFF26A69A),
    onAccent = Color(0xFFFFFFFF),
    success = Color(0xFF4CAF50),
    warning = Color(0xFFE6A700),
    error = Color(0xFFE5534B),
    isDark = true,
)

/**
 * Chosen for theme mode 1, or for any mode other than 2 when the system is not in night mode.
 */
val LightPalette = AppPalette(
    background = Color(0xFFF4F6F8),
    surface = Color(0xFFFFFFFF),
    surfaceVariant = Color(0xFFEEF1F4),
    topBar = Color(0xFFFFFFFF),
    border = Color(0xFFD8DDE2),
    textPrimary = Color(0xFF1B1F23),
    textSecondary = Color(0xFF5F6870),
    hint = Color(0xFF9AA2AA),
    accent = Color(0xFF00897B),
    onAccent = Color(0xFFFFFFFF),
    success = Color(0xFF2E7D32),
    warning = Color(0xFFC77C00),
    error = Color(0xFFD32F2F),
    isDark = false,
)

/** The palette in force; screens shown outside the theme get the dark one. */
val LocalAppPalette = staticCompositionLocalOf { DarkPalette }

/** The palette of a theme mode: 1 light, 2 dark, anything else follows the system's night mode. */
fun paletteFor(themeMode: Int, systemDark: Boolean): AppPalette = when (themeMode) {
    // For example, themeMode 0 or 3 with systemDark true falls to the else branch and gives
    // DarkPalette, while mode 1 ignores systemDark.
    1 -> LightPalette
    2 -> DarkPalette
    else -> if (systemDark) DarkPalette else LightPalette
}

/**
 * Maps palette roles onto Material 3 slots so stock components match the app: accent fills both
 * primary and tertiary, surfaceVariant fills both containers, border fills both outlines, and
 * onAccent also serves as onError.
 */
private fun AppPalette.scheme() = ColorScheme(
    primary = accent, onPrimary = onAccent, primaryContainer = surfaceVariant, onPrimaryContainer = textPrimary,
    secondary = textSecondary, onSecondary = background, secondaryContainer = surfaceVariant,
    onSecondaryContainer = textPrimary, tertiary = accent, background = background, onBackground = textPrimary,
    surface = surface, onSurface = textPrimary, surfaceVariant = surfaceVariant, onSurfaceVariant = textSecondary,
    error = error, onError = onAccent, outline = border, outlineVariant = border
)

private val palette: AppPalette
    @Composable @ReadOnlyComposable get() = LocalAppPalette.current

/** The palette read through a lowered call's composer (the app's wrapper or the real one). */
private fun palette(composer: Composer?): AppPalette = j0.b0_2.unwrap(composer!!).consume(LocalAppPalette)

/**
 * Color.value is a ULong; toLong keeps the same 64 bits, so a packed colour can be negative, and
 * Color(packed.toULong()) rebuilds it.
 */
private fun Color.packed(): Long = value.toLong()

/** The theme colours under the names the screens call them (`x()` in source, `x(composer)` lowered, packed). */
object AboutColors {
    /**
     * Applies the theme of [themeMode] to [content] (a composable lambda taking the composer and the
     * changed flags), with the palette and a colour scheme made from it.
     */
    @JvmStatic
    fun content(themeMode: Int, content: Any?, composer: Composer?, changed: Int, default: Int) {
        // composer!! throws a NullPointerException when no composer is passed, before any palette
        // is chosen.
        val real = j0.b0_2.unwrap(composer!!)
        // The night flag is read from LocalConfiguration inside the body: uiMode masked with
        // UI_MODE_NIGHT_MASK equal to UI_MODE_NIGHT_YES makes systemDark true, which matters only
        // when themeMode is neither 1 nor 2.
        val body: @Composable () -> Unit = {
            val systemDark = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            val palette = paletteFor(themeMode, systemDark)
            CompositionLocalProvider(
                LocalAppPalette provides palette,
                LocalColorScheme provides palette.scheme(),
                LocalContentColor provides palette.textPrimary,
            ) {
                // content runs inside all three providers, so a Text or Icon with no explicit
                // colour takes textPrimary; it is called with the current composer and 0 changed
                // flags, and a null content leaves the themed area empty.
                @Suppress("UNCHECKED_CAST")
                if (content != null) (q0.b_2.wrapBlock(content) as Function2<Any?, Any?, Any?>).invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
        // body is started on the unwrapped composer with 0 changed flags; the cast relies on a
        // composable lambda being callable at runtime as a function of a Composer and an Int.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(real, 0)
    }

    /** The palette in force (`AboutColors.current.textPrimary`). */
    val current: AppPalette
        // Unlike the function current() below, which returns only textPrimary, this property
        // returns the whole palette.
        @Composable @ReadOnlyComposable get() = palette

    // Plain properties read in composable code.
    val mainUsed: Color @Composable @ReadOnlyComposable get() = palette.textPrimary
    // The property secondary and the function secondary() both exist, and both give textSecondary.
    val secondary: Color @Composable @ReadOnlyComposable get() = palette.textSecondary
    val textButton: Color @Composable @ReadOnlyComposable get() = palette.accent
    val onButton: Color @Composable @ReadOnlyComposable get() = palette.onAccent
    val warning: Color @Composable @ReadOnlyComposable get() = palette.warning

    // Source-level getters.
    @Composable @ReadOnlyComposable fun current(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun contentColor(): Color = palette.textPrimary
    // accent() through contactValue() all return the same accent role; onAccent() and
    // buttonTextColor() give the palette's onAccent.
    @Composable @ReadOnlyComposable fun accent(): Color = palette.accent
    @Composable @ReadOnlyComposable fun accentColor(): Color = palette.accent
    @Composable @ReadOnlyComposable fun primary(): Color = palette.accent
    @Composable @ReadOnlyComposable fun primaryColor(): Color = palette.accent
    @Composable @ReadOnlyComposable fun selectedColor(): Color = palette.accent
    @Composable @ReadOnlyComposable fun tintColor(): Color = palette.accent
    @Composable @ReadOnlyComposable fun thumb(): Color = palette.accent
    @Composable @ReadOnlyComposable fun tertiary(): Color = palette.accent
    @Composable @ReadOnlyComposable fun valueColor(): Color = palette.accent
    @Composable @ReadOnlyComposable fun contactValue(): Color = palette.accent
    @Composable @ReadOnlyComposable fun onAccent(): Color = palette.onAccent
    @Composable @ReadOnlyComposable fun buttonTextColor(): Color = palette.onAccent
    // text() through color() all return textPrimary, like current() and contentColor() above.
    @Composable @ReadOnlyComposable fun text(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun textColor(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun textPrimary(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun primaryText(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun primaryTextColor(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun titleColor(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun titleText(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun bodyColor(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun bodyText(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun selectedTextColor(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun onTopBarColor(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun toolbarContentColor(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun plainColor(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun color(): Color = palette.textPrimary
    // secondary() through iconColor() give textSecondary; hintColor() and muted() give the hint
    // role.
    @Composable @ReadOnlyComposable fun secondary(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun secondaryColor(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun secondaryText(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun secondaryTextColor(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun textSecondary(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun textColorSecondary(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun unselectedTextColor(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun contactLabel(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun iconColor(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun hintColor(): Color = palette.hint
    @Composable @ReadOnlyComposable fun muted(): Color = palette.hint
    @Composable @ReadOnlyComposable fun background(): Color = palette.background
    @Composable @ReadOnlyComposable fun surface(): Color = palette.surface
    @Composable @ReadOnlyComposable fun surfaceColor(): Color = palette.surface
    // The card getters use the plain surface; only badgeBackground() takes surfaceVariant.
    @Composable @ReadOnlyComposable fun cardColor(): Color = palette.surface
    @Composable @ReadOnlyComposable fun cardBackground(): Color = palette.surface
    @Composable @ReadOnlyComposable fun cardContainer(): Color = palette.surface
    @Composable @ReadOnlyComposable fun badgeBackground(): Color = palette.surfaceVariant
    @Composable @ReadOnlyComposable fun topBarColor(): Color = palette.topBar
    @Composable @ReadOnlyComposable fun border(): Color = palette.border
    @Composable @ReadOnlyComposable fun borderColor(): Color = palette.border
    // Keeps border's colour channels and sets alpha to 0.5, so a fully opaque border becomes half
    // transparent; the border's own alpha is replaced, not scaled.
    @Composable @ReadOnlyComposable fun dimBorderColor(): Color = palette.border.copy(alpha = 0.5f)
    @Composable @ReadOnlyComposable fun successColor(): Color = palette.success
    // neutralColor() returns the warning role, the same colour as the warning property and
    // AppColors.warning().
    @Composable @ReadOnlyComposable fun neutralColor(): Color = palette.warning
    // errorColor(), dangerColor(), alertColor() and clearButtonColor() all read the error role.
    @Composable @ReadOnlyComposable fun errorColor(): Color = palette.error
    @Composable @ReadOnlyComposable fun dangerColor(): Color = palette.error
    @Composable @ReadOnlyComposable fun alertColor(): Color = palette.error
    @Composable @ReadOnlyComposable fun clearButtonColor(): Color = palette.error

    // Lowered getters: the colour packed, read through the caller's composer.
    @JvmStatic fun accent(composer: Composer?): Long = palette(composer).accent.packed()
    @JvmStatic fun accentColor(composer: Composer?): Long = palette(composer).accent.packed()
    @JvmStatic fun accentPrimary(composer: Composer?): Long = palette(composer).accent.packed()
    @JvmStatic fun colorSpec(composer: Composer?): Long = palette(composer).accent.packed()
    @JvmStatic fun primary(composer: Composer?): Long = palette(composer).accent.packed()
    @JvmStatic fun primaryColor(composer: Composer?): Long = palette(composer).accent.packed()
    @JvmStatic fun textColor(composer: Composer?): Long = palette(composer).textPrimary.packed()
    @JvmStatic fun textPrimary(composer: Composer?): Long = palette(composer).textPrimary.packed()
    @JvmStatic fun textColorPrimary(composer: Composer?): Long = palette(composer).textPrimary.packed()
    @JvmStatic fun onSurface(composer: Composer?): Long = palette(composer).textPrimary.packed()
    @JvmStatic fun contentColor(composer: Composer?): Long = palette(composer).textPrimary.packed()
    @JvmStatic fun textSecondary(composer: Composer?): Long = palette(composer).textSecondary.packed()
    @JvmStatic fun textColorSecondary(composer: Composer?): Long = palette(composer).textSecondary.packed()
    @JvmStatic fun secondaryColor(composer: Composer?): Long = palette(composer).textSecondary.packed()
    @JvmStatic fun iconColor(composer: Composer?): Long = palette(composer).textSecondary.packed()
    @JvmStatic fun mutedColor(composer: Composer?): Long = palette(composer).hint.packed()
    // connectDisconnected() returns the hint role, not the error role.
    @JvmStatic fun connectDisconnected(composer: Composer?): Long = palette(composer).hint.packed()
    @JvmStatic fun background(composer: Composer?): Long = palette(composer).background.packed()
    @JvmStatic fun surface(composer: Composer?): Long = palette(composer).surface.packed()
    @JvmStatic fun topBarColor(composer: Composer?): Long = palette(composer).topBar.packed()
    @JvmStatic fun barColor(composer: Composer?): Long = palette(composer).topBar.packed()
    // colors() returns only the top-bar colour, the same as topBarColor() and barColor().
    @JvmStatic fun colors(composer: Composer?): Long = palette(composer).topBar.packed()
    @JvmStatic fun outline(composer: Composer?): Long = palette(composer).border.packed()
}

/** The same palette under the names of the BLE and settings screens. */
object AppColors {
    /** The colour of a link that is being set up. */
    val CONNECTING_COLOR: Color = Color(0xFFE6A700)

    /**
     * CONNECTING_COLOR above is a fixed constant outside the palette, so it does not switch with
     * the theme; its literal matches DarkPalette's warning but not LightPalette's. The getters
     * here read the palette in force, like those of AboutColors.
     */
    @Composable @ReadOnlyComposable fun accent(): Color = palette.accent
    @Composable @ReadOnlyComposable fun textPrimary(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun titleText(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun textSecondary(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun hintText(): Color = palette.hint
    @Composable @ReadOnlyComposable fun cardContainer(): Color = palette.surface
    @Composable @ReadOnlyComposable fun border(): Color = palette.border
    @Composable @ReadOnlyComposable fun success(): Color = palette.success
    @Composable @ReadOnlyComposable fun warning(): Color = palette.warning
    @Composable @ReadOnlyComposable fun error(): Color = palette.error

    /**
     * These are the same packed reads as AboutColors' JvmStatic getters, and a null composer
     * throws the same way.
     */
    @JvmStatic fun primaryColor(composer: Composer?): Long = palette(composer).accent.packed()
    @JvmStatic fun highlightColor(composer: Composer?): Long = palette(composer).accent.packed()
    /**
     * onPrimaryColor() returns onAccent, the colour the scheme also uses for onPrimary.
     */
    @JvmStatic fun onPrimaryColor(composer: Composer?): Long = palette(composer).onAccent.packed()
    @JvmStatic fun textPrimary(composer: Composer?): Long = palette(composer).textPrimary.packed()
    @JvmStatic fun textSecondary(composer: Composer?): Long = palette(composer).textSecondary.packed()
    @JvmStatic fun hintColor(composer: Composer?): Long = palette(composer).hint.packed()
    @JvmStatic fun cardColor(composer: Composer?): Long = palette(composer).surface.packed()
    @JvmStatic fun borderColor(composer: Composer?): Long = palette(composer).border.packed()
    @JvmStatic fun errorColor(composer: Composer?): Long = palette(composer).error.packed()
}

/** The settings page's names of the palette. */
object SettingsColors {
    @Composable @ReadOnlyComposable fun accent(): Color = palette.accent
    @Composable @ReadOnlyComposable fun title(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun subtitle(): Color = palette.textSecondary
    /**
     * switchThumb() returns onAccent, the same colour the scheme uses for onPrimary.
     */
    @Composable @ReadOnlyComposable fun switchThumb(): Color = palette.onAccent
}

/** The network tools' names of the palette. */
object ThemeColors {
    /**
     * The composable getters read LocalAppPalette.current; the JvmStatic ones below return the
     * same roles packed, with titleColor and textColor both giving textPrimary.
     */
    @Composable @ReadOnlyComposable fun textColor(): Color = palette.textPrimary
    @Composable @ReadOnlyComposable fun secondaryTextColor(): Color = palette.textSecondary
    @Composable @ReadOnlyComposable fun surfaceColor(): Color = palette.surface

    @JvmStatic fun titleColor(composer: Composer?): Long = palette(composer).textPrimary.packed()
    @JvmStatic fun actionColor(composer: Composer?): Long = palette(composer).accent.packed()
    @JvmStatic fun secondaryColor(composer: Composer?): Long = palette(composer).textSecondary.packed()
}
