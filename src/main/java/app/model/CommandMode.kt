package app.model

/** A quick command's send mode (ASCII or HEX) under the name the quick-add action uses. */
typealias CommandMode = app.data.SendMode
