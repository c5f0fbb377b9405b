package theme

// The app's one palette under this package's name (see app.ui.theme.AboutColors).
typealias AboutColors = app.ui.theme.AboutColors

typealias AppColors = app.ui.theme.AppColors

typealias ThemeColors = app.ui.theme.ThemeColors
