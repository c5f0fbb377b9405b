/*
 * Maps each getter name that this package's screens import to one role of the palette held in
 * LocalAppPalette, read at call time from the current composition. Several names share one role:
 * accent backs five getters, textPrimary five, surface four, hint and textSecondary three each,
 * border, onAccent and warning two each. Changing a role's colour therefore changes every alias of
 * it, and retargeting one alias means pointing its getter at another role rather than editing the
 * palette.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalAppPalette

// The palette's roles under the getter names the screens of this package import (see app.ui.theme.AboutColors).
@Composable @ReadOnlyComposable fun accentColor(): Color = LocalAppPalette.current.accent
/**
 * Same accent as accentColor, so an active item never differs from the accent.
 */
@Composable @ReadOnlyComposable fun activeColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun borderColor(): Color = LocalAppPalette.current.border
@Composable @ReadOnlyComposable fun buttonTextColor(): Color = LocalAppPalette.current.onAccent
@Composable @ReadOnlyComposable fun cardBackgroundColor(): Color = LocalAppPalette.current.surface
@Composable @ReadOnlyComposable fun cardColor(): Color = LocalAppPalette.current.surface
@Composable @ReadOnlyComposable fun cardContainerColor(): Color = LocalAppPalette.current.surface
/**
 * Disabled text uses the hint role, the same colour as hintColor and mutedColor.
 */
@Composable @ReadOnlyComposable fun disabledTextColor(): Color = LocalAppPalette.current.hint
@Composable @ReadOnlyComposable fun emphasisTextColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun errorColor(): Color = LocalAppPalette.current.error
@Composable @ReadOnlyComposable fun hintColor(): Color = LocalAppPalette.current.hint
/**
 * The only getter on surfaceVariant, which sets list items apart from card surfaces.
 */
@Composable @ReadOnlyComposable fun itemBackgroundColor(): Color = LocalAppPalette.current.surfaceVariant
@Composable @ReadOnlyComposable fun mutedColor(): Color = LocalAppPalette.current.hint
@Composable @ReadOnlyComposable fun onAccentColor(): Color = LocalAppPalette.current.onAccent
@Composable @ReadOnlyComposable fun outlineColor(): Color = LocalAppPalette.current.border
/**
 * Pending states reuse the warning role, the same colour as warningColor.
 */
@Composable @ReadOnlyComposable fun pendingColor(): Color = LocalAppPalette.current.warning
@Composable @ReadOnlyComposable fun primaryColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun primaryTextColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun secondaryTextColor(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun successColor(): Color = LocalAppPalette.current.success
@Composable @ReadOnlyComposable fun surfaceColor(): Color = LocalAppPalette.current.surface
@Composable @ReadOnlyComposable fun textColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun textPrimary(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun textPrimaryColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun textSecondary(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun textSecondaryColor(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun thumbColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun titleColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun warningColor(): Color = LocalAppPalette.current.warning
