// Stand-in for Material3's Scaffold and TopAppBar (not the real library): Scaffold is a vertical
// LinearLayout with the top bar, the content (given zero padding: the bars are views of their own)
// in the remaining height, the bottom bar and the floating action button; TopAppBar is a horizontal
// LinearLayout with the navigation icon, the title and the actions.
@file:JvmName("ScaffoldKt")
package androidx.compose.material3

import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable (PaddingValues) -> Unit
) {
    ContainerNode(Modifier.fillMaxSize().then(modifier), LinearLayout.VERTICAL, Gravity.NO_GRAVITY, containerColor, RectangleShape, null, null, true, contentColor) {
        topBar()
        ContainerNode(Modifier.fillMaxWidth().then(LayoutWeightElement(1f, true)), LinearLayout.VERTICAL, Gravity.NO_GRAVITY,
            Color.Transparent, RectangleShape, null, null, true, contentColor) {
            content(PaddingValues(0.dp))
        }
        snackbarHost()
        // The snackbar host and the floating action button get rows of their own between the
        // content and the bottom bar, whereas Material3 overlays them on the content.
        floatingActionButton()
        bottomBar()
    }
}

class TopAppBarColors(
    val containerColor: Color,
    val scrolledContainerColor: Color,
    val navigationIconContentColor: Color,
    val titleContentColor: Color,
    val actionIconContentColor: Color
)

interface TopAppBarScrollBehavior

object TopAppBarDefaults {
    @Composable
    fun topAppBarColors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        scrolledContainerColor: Color = containerColor,
        navigationIconContentColor: Color = MaterialTheme.colorScheme.onSurface,
        titleContentColor: Color = MaterialTheme.colorScheme.onSurface,
        actionIconContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant
    ) = TopAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor)
}

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // scrollBehavior and colors.scrolledContainerColor are unused, so the bar never changes colour
    // on scroll, whereas Material3 switches to the scrolled colour when a scroll behaviour reports
    // scrolled content.
    ContainerNode(Modifier.fillMaxWidth().height(64.dp).then(modifier).padding(horizontal = 4.dp), LinearLayout.HORIZONTAL,
        Gravity.CENTER_VERTICAL, colors.containerColor, RectangleShape, null, null, true, colors.titleContentColor) {
        CompositionLocalProvider(LocalContentColor provides colors.navigationIconContentColor, content = navigationIcon)
        ContainerNode(Modifier.then(LayoutWeightElement(1f, true)).padding(horizontal = 12.dp), LinearLayout.HORIZONTAL,
            Gravity.CENTER_VERTICAL, Color.Transparent, RectangleShape, null, null, true, colors.titleContentColor) {
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.titleLarge, content = title)
        }
        CompositionLocalProvider(LocalContentColor provides colors.actionIconContentColor) { RowScopeInstance.actions() }
    }
}
