package app.ble.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalAppPalette

/** The brand teal of the device rows' active text (app.ui.theme.GwTeal). */
val StreamBrandTeal: Color get() = app.ui.theme.GwTeal

/** The palette's muted text colour, for the rows' inactive text. */
val StreamTextMuted: Color @Composable @ReadOnlyComposable get() = LocalAppPalette.current.hint
