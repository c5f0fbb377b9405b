package app.ui.content

// The app's icon set under this package's name (see app.common.AppIcons).
typealias AppIcons = app.common.AppIcons
