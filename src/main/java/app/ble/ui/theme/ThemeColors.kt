package app.ble.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalAppPalette

// The palette's roles under the getter names the screens of this package import (see app.ui.theme.AboutColors).
@Composable @ReadOnlyComposable fun accentColor(): Color = LocalAppPalette.current.accent
@Composable @ReadOnlyComposable fun barContainerColor(): Color = LocalAppPalette.current.topBar
@Composable @ReadOnlyComposable fun primaryTextColor(): Color = LocalAppPalette.current.textPrimary
@Composable @ReadOnlyComposable fun secondaryTextColor(): Color = LocalAppPalette.current.textSecondary
