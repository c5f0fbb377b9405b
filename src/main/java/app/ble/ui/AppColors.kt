package app.ble.ui

/** The app's palette under this package's name (see app.ui.theme.AppColors). */
typealias AppColors = app.ui.theme.AppColors
