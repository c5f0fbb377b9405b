/*
 * Exposes the current palette's colours under the many getter names that screens call. Each getter
 * reads LocalAppPalette.current, so it returns the colour of whatever palette the nearest provider
 * supplies. Several names share one role: five return accent, eight textPrimary, and error,
 * border, surface, hint and textSecondary each have two. Changing a palette role changes every
 * alias of it at once.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalAppPalette

// The palette's roles under the getter names the screens of this package import (see app.ui.theme.AboutColors).
@Composable @ReadOnlyComposable fun accent(): Color = LocalAppPalette.current.accent
/**
 * accent, accentColor, activeColor, highlightColor and linkColor all return the same accent
 * colour.
 */
@Composable @ReadOnlyComposable fun accentColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun activeColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun alertColor(): Color = LocalAppPalette.current.error
@Composable @ReadOnlyComposable fun backgroundColor(): Color = LocalAppPalette.current.background
@Composable @ReadOnlyComposable fun bodyColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun bodyTextColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun borderColor(): Color = LocalAppPalette.current.border
@Composable @ReadOnlyComposable fun cardColor(): Color = LocalAppPalette.current.surface
@Composable @ReadOnlyComposable fun cardContentColor(): Color = LocalAppPalette.current.textPrimary
/**
 * The generic name color() gives the primary text colour, not the accent.
 */
@Composable @ReadOnlyComposable fun color(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun danger(): Color = LocalAppPalette.current.error
/**
 * disabledColor and inactiveColor both map to hint, so disabled and inactive items look the same.
 */
@Composable @ReadOnlyComposable fun disabledColor(): Color = LocalAppPalette.current.hint
@Composable @ReadOnlyComposable fun highlightColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun inactiveColor(): Color = LocalAppPalette.current.hint
@Composable @ReadOnlyComposable fun linkColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun outline(): Color = LocalAppPalette.current.border
@Composable @ReadOnlyComposable fun primaryText(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun secondaryText(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun surfaceColor(): Color = LocalAppPalette.current.surface
@Composable @ReadOnlyComposable fun textPrimaryColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun textSecondaryColor(): Color = LocalAppPalette.current.textSecondary
@Composable @ReadOnlyComposable fun titleColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun titleTextColor(): Color = LocalAppPalette.current.textPrimary
/**
 * topBar has only this one getter.
 */
@Composable @ReadOnlyComposable fun topBarContainerColor(): Color = LocalAppPalette.current.topBar
