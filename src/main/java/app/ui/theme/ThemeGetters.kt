/*
 * Exposes the current palette's colour roles under the many names the screens use. Each function
 * and property reads LocalAppPalette.current, so its value follows whichever palette the nearest
 * provider supplies and changes when that palette changes. Several names share one role, so
 * changing a role in the palette moves every name mapped to it. The Gw values are fixed colours
 * that stay the same under any palette.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

// The palette's roles under the getter names the screens of this package import (see app.ui.theme.AboutColors).
@Composable @ReadOnlyComposable fun accent(): Color = LocalAppPalette.current.accent
/**
 * Same role as accent(); both names stay because screens call either one.
 */
@Composable @ReadOnlyComposable fun accentColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun backgroundColor(): Color = LocalAppPalette.current.background
/**
 * The top bar and the bottom bar share the topBar role, so barColor() and bottomBarColor() always
 * give the same colour.
 */
@Composable @ReadOnlyComposable fun barColor(): Color = LocalAppPalette.current.topBar
@Composable @ReadOnlyComposable fun borderColor(): Color = LocalAppPalette.current.border
@Composable @ReadOnlyComposable fun bottomBarColor(): Color = LocalAppPalette.current.topBar
/**
 * Content drawn on an accent-filled button uses onAccent, so it contrasts with accent(); change
 * the two roles together.
 */
@Composable @ReadOnlyComposable fun buttonContentColor(): Color = LocalAppPalette.current.onAccent
@Composable @ReadOnlyComposable fun cardColor(): Color = LocalAppPalette.current.surface
@Composable @ReadOnlyComposable fun errorColor(): Color = LocalAppPalette.current.error
@Composable @ReadOnlyComposable fun fieldBorderColor(): Color = LocalAppPalette.current.border
/**
 * fieldColor() and fieldContainerColor() both give surfaceVariant, while fieldBorderColor() uses
 * the border role shared with outline().
 */
@Composable @ReadOnlyComposable fun fieldColor(): Color = LocalAppPalette.current.surfaceVariant
@Composable @ReadOnlyComposable fun fieldContainerColor(): Color = LocalAppPalette.current.surfaceVariant
@Composable @ReadOnlyComposable fun fieldCursorColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun fieldTextColor(): Color = LocalAppPalette.current.textPrimary
/**
 * hintColor() and mutedColor() both give the hint role, so muted labels and field hints always
 * match.
 */
@Composable @ReadOnlyComposable fun hintColor(): Color = LocalAppPalette.current.hint
/**
 * Icons take the textSecondary role, so they follow secondary text rather than the accent.
 */
@Composable @ReadOnlyComposable fun iconColor(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun mutedColor(): Color = LocalAppPalette.current.hint
/**
 * The outline() function and the outline property are separate declarations that read the same
 * border role.
 */
@Composable @ReadOnlyComposable fun outline(): Color = LocalAppPalette.current.border
@Composable @ReadOnlyComposable fun outlineColor(): Color = LocalAppPalette.current.border
/**
 * Five names here and below (primaryTextColor, textColor, textPrimary, textPrimaryColor,
 * titleColor) all map to textPrimary.
 */
@Composable @ReadOnlyComposable fun primaryTextColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun screenBackgroundColor(): Color = LocalAppPalette.current.background
@Composable @ReadOnlyComposable fun secondaryColor(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun secondaryTextColor(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun successColor(): Color = LocalAppPalette.current.success
@Composable @ReadOnlyComposable fun surfaceColor(): Color = LocalAppPalette.current.surface
@Composable @ReadOnlyComposable fun textColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun textPrimary(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun textPrimaryColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun textSecondary(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun textSecondaryColor(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun titleColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun warningColor(): Color = LocalAppPalette.current.warning

// Fixed colours of the gateway cards (read outside composition).
val GwBackground = Color(0xFF101418)
/**
 * Fixed opaque ARGB values (alpha byte FF), not read from the palette, so they do not follow a
 * palette change.
 */
val GwSurface = Color(0xFF1A1F25)
val GwHairline = Color(0xFF2E363F)
val GwTeal = Color(0xFF26A69A)
val GwTextPrimary = Color(0xFFE6E9ED)

// The same roles as properties, as some screens read them.
val accent: Color @Composable @ReadOnlyComposable get() = LocalAppPalette.current.accent
/**
 * These property getters perform the same lookup as the functions of the same names above. A call
 * site writing textPrimary or textPrimary() gets the same colour.
 */
val textPrimary: Color @Composable @ReadOnlyComposable get() = LocalAppPalette.current.textPrimary
val textColor: Color @Composable @ReadOnlyComposable get() = LocalAppPalette.current.textPrimary
val textSecondary: Color @Composable @ReadOnlyComposable get() = LocalAppPalette.current.textSecondary
val outline: Color @Composable @ReadOnlyComposable get() = LocalAppPalette.current.border
val successColor: Color @Composable @ReadOnlyComposable get() = LocalAppPalette.current.success
val errorColor: Color @Composable @ReadOnlyComposable get() = LocalAppPalette.current.error
/**
 * The property and the function of the same name both give onAccent.
 */
val buttonContentColor: Color @Composable @ReadOnlyComposable get() = LocalAppPalette.current.onAccent
