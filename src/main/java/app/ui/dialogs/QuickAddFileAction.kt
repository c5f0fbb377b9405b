package app.ui.dialogs

/** The quick-add form's import button: reads quick commands from the clipboard (UpdateDialogAction's last kind). */
typealias QuickAddFileAction = app.animate.UpdateDialogAction
