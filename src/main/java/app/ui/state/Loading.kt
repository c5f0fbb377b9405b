package app.ui.state

/** A page's state while its content loads: its bar shows a spinner in place of the refresh action. */
object Loading
