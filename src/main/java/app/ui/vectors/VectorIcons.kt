package app.ui.vectors

/** The icons under this package's name (see resources.VectorIcons). */
typealias VectorIcons = resources.VectorIcons
