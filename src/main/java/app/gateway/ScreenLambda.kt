package app.gateway

import androidx.compose.runtime.Composable
import app.bundle.BackStackEntry
import app.ui.compose.ComposableScope

/** A route's content that draws its screen from the route's back-stack entry. */
interface ScreenLambda {
    @Composable
    fun render(scope: ComposableScope, entry: BackStackEntry)
}
