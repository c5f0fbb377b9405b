package app.ui.gateway2

/** A plain view made for a context, as ValueFormatter's view factory makes it. */
typealias ContextView = android.view.View
