package session

/** What a page keeps in a state to close later (IrActions kind 1): the app's StatusHolder. */
typealias ActiveSession = app.status.StatusHolder
