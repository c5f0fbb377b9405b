/*
 * Holds a fixed set of dialog settings so they can be rendered later by calling the instance as a
 * composable. Invoking it passes the stored title, callbacks, slot content and flags unchanged to
 * TitledScaffold, which does the actual layout.
 */
package app.ble.ui

import androidx.compose.runtime.Composable

internal class ParameterizedDialogContent(
    private val title: String,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val dismissible: Boolean,
    private val leadingIcon: () -> Unit,
    private val trailingIcon: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showDivider: Boolean,
    private val bodyContent: @Composable () -> Unit,
    private val isEnabled: Boolean,
    private val footerContent: @Composable () -> Unit,
    private val titleResId: Int,
    private val messageResId: Int,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        // Every call emits the scaffold again with the same captured values, so showing something
        // different requires building a new instance.
        app.ui.gateway.TitledScaffold(
            title = title,
            onConfirm = onConfirm,
            onCancel = onCancel,
            dismissible = dismissible,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            onDismiss = onDismiss,
            showDivider = showDivider,
            bodyContent = bodyContent,
            isEnabled = isEnabled,
            footerContent = footerContent,
            flags = flags
        )
    }
}
