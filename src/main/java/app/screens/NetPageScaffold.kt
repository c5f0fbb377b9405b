package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AboutColors
import host.Lowered

/**
 * A net page under its bar: the [title] and [back] blocks of NetworkMenuScreen (the back button runs
 * [onBack]) over a scrolling column of [content].
 */
@Composable
fun NetPageScaffold(title: Any, back: Any, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) = NetPageScaffold({
    TopAppBar(
        title = { Lowered.content(title) },
        navigationIcon = { IconButton(onClick = onBack) { Lowered.content(back) } },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()),
    )
}, content)

/** A net page under its [topBar], over a scrolling column of [content]. */
@Composable
fun NetPageScaffold(topBar: @Composable () -> Unit, content: @Composable ColumnScope.() -> Unit) = Scaffold(
    topBar = topBar,
    containerColor = AboutColors.background(),
) { padding ->
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}
