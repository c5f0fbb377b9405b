package app.actions

/** A click that writes its flag state (the kinds of app.ble.ui.FlagSetter). */
typealias StateAction = app.ble.ui.FlagSetter
