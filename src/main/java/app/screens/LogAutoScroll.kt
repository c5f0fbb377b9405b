/*
 * Animates the scroll to its end each time the number of log entries changes, and skips the scroll
 * when the list is empty.
 */
package app.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
internal fun LogAutoScroll(entries: State<List<String>>, scroll: ScrollState) {
    LaunchedEffect(entries.value.size) {
        if (entries.value.isNotEmpty()) scroll.animateScrollTo(scroll.maxValue)
    }
}
