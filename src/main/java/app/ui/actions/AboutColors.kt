package app.ui.actions

// The app's one palette under this package's name (see app.ui.theme.AboutColors).
typealias AboutColors = app.ui.theme.AboutColors

