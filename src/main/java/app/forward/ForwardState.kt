package app.forward

/** The forwarding as the Modbus master sheet reads it (running, connectionState): the slave sheet's ForwardStatus. */
typealias ForwardState = app.ble.ForwardStatus
