// Stand-in for Material3's AlertDialog, DropdownMenu and ListItem (not the real library): the dialog
// and an expanded menu show their content inline in the view tree while they are composed (back asks
// onDismissRequest); a menu item and a list item are horizontal LinearLayouts.
@file:JvmName("AndroidAlertDialog_androidKt")
package androidx.compose.material3

import android.view.Gravity
import android.widget.LinearLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.LinearNode
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.extraLarge,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    iconContentColor: Color = MaterialTheme.colorScheme.secondary,
    titleContentColor: Color = MaterialTheme.colorScheme.onSurface,
    textContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    tonalElevation: Dp = 6.dp,
    properties: DialogProperties = DialogProperties()
) {
    BackHandler(properties.dismissOnBackPress) { onDismissRequest() }
    ContainerNode(modifier.padding(24.dp), LinearLayout.VERTICAL, Gravity.NO_GRAVITY, containerColor, shape, null, null, true, textContentColor) {
        if (icon != null) CompositionLocalProvider(LocalContentColor provides iconContentColor, content = icon)
        if (title != null) CompositionLocalProvider(
            LocalContentColor provides titleContentColor, LocalTextStyle provides MaterialTheme.typography.headlineSmall, content = title
        )
        if (text != null) CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium, content = text)
        LinearNode(LinearLayout.HORIZONTAL, Modifier.fillMaxWidth(), Gravity.END, 8.dp) {
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.primary) {
                dismissButton?.invoke()
                confirmButton()
            }
        }
    }
}

@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    if (!expanded) return
    BackHandler { onDismissRequest() }
    ContainerNode(modifier, LinearLayout.VERTICAL, Gravity.NO_GRAVITY, MaterialTheme.colorScheme.surface,
        MaterialTheme.shapes.extraSmall, null, null, true, MaterialTheme.colorScheme.onSurface) {
        ColumnScopeInstance.content()
    }
}

@Composable
fun DropdownMenuItem(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(12.dp, 0.dp, 12.dp, 0.dp)
) {
    val color = MaterialTheme.colorScheme.onSurface
    ContainerNode(Modifier.fillMaxWidth().then(modifier).padding(contentPadding), LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL,
        Color.Transparent, RectangleShape, null, onClick, enabled, if (enabled) color else color.copy(alpha = 0.38f)) {
        leadingIcon?.invoke()
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.labelLarge, content = text)
        trailingIcon?.invoke()
    }
}

@Composable
fun ListItem(
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    overlineContent: (@Composable () -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp
) {
    ContainerNode(Modifier.fillMaxWidth().then(modifier).padding(horizontal = 16.dp, vertical = 8.dp), LinearLayout.HORIZONTAL,
        Gravity.CENTER_VERTICAL, Color.Transparent, RectangleShape, null, null, true, MaterialTheme.colorScheme.onSurface) {
        leadingContent?.invoke()
        LinearNode(LinearLayout.VERTICAL, Modifier.then(LayoutWeightElement(1f, true)).padding(horizontal = 16.dp), Gravity.NO_GRAVITY, 0.dp) {
            overlineContent?.invoke()
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyLarge, content = headlineContent)
            if (supportingContent != null) CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.bodyMedium,
                LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant, content = supportingContent
            )
        }
        trailingContent?.invoke()
    }
}
