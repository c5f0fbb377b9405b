package app.ui.nav

/** The navigation icons under this package's name (see icons.NavIcons). */
typealias NavIcons = icons.NavIcons
