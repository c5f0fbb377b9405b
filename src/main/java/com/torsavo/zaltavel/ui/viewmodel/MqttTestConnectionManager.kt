package com.torsavo.zaltavel.ui.viewmodel

/** The MQTT test client as the subscribe dialog names it: the view model's mqttTestManager. */
typealias MqttTestConnectionManager = app.jt808.MqttBridge
