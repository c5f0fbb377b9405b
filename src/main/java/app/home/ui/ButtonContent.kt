package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ble.ui.ScreenContent

/** A channel card's button label (ScreenContent's button pieces: 2 configure, 3 manage). */
@Composable
fun RowScope.ButtonContent(state: State<*>, kind: Int) = ScreenContent(kind, state)(this)
