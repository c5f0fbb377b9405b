package app.sensor

/** A phone notification of the history, as the notify page lists it. */
typealias NotifyRecord = app.engine.PhoneNotifyRecord
