/*
 * Gathers fixed composable blocks from NetworkMenuScreen (bar titles, icons, rows) and
 * NetToolButtonContent (button labels) into two holder objects. Each @JvmField makes the field a
 * plain static field on the holder. Each field refers to the same value as the member it names,
 * copied when its holder object is first initialized.
 */
package app.screens

// The net pages' composable blocks under the names the key holders (NetStatusKeys, SubnetKeys, PingKeys) use.

/** The titles and icons of the net pages' bars and rows (NetworkMenuScreen). */
object ItemLambdas {
    /**
     * These hold the same objects as the NetworkMenuScreen members they copy, so changing what a
     * row or bar shows means changing NetworkMenuScreen.
     */
    @JvmField val ftpClientItem = NetworkMenuScreen.FtpClientItem
    @JvmField val backItem3 = NetworkMenuScreen.BackItem3
    @JvmField val ftpUploadItem = NetworkMenuScreen.FtpUploadItem
    @JvmField val ftpRefreshItem = NetworkMenuScreen.FtpRefreshItem
    @JvmField val ftpDownloadItem = NetworkMenuScreen.FtpDownloadItem
    @JvmField val jt808Item = NetworkMenuScreen.Jt808Item
    @JvmField val backItem4 = NetworkMenuScreen.BackItem4
    @JvmField val mqttItem = NetworkMenuScreen.MqttItem
    @JvmField val mqttSlotItem = NetworkMenuScreen.MqttSlotItem
    @JvmField val mqttSlotSaveItem = NetworkMenuScreen.MqttSlotSaveItem
    @JvmField val backItem5 = NetworkMenuScreen.BackItem5
    @JvmField val mqttSettingsItem = NetworkMenuScreen.MqttSettingsItem
    @JvmField val mqttUnsubItem = NetworkMenuScreen.MqttUnsubItem
}

/** The labels of the net pages' buttons (NetToolButtonContent). */
internal object ButtonLambdas {
    /**
     * Internal, so only this module can read these labels. Jt808TestPage uses the same labels by
     * reading NetToolButtonContent directly.
     */
    @JvmField val testSaveButton = NetToolButtonContent.testSaveButton
    @JvmField val jt808RegisterButton = NetToolButtonContent.jt808RegisterButton
    @JvmField val jt808AuthButton = NetToolButtonContent.jt808AuthButton
    @JvmField val heartbeatSendButton = NetToolButtonContent.heartbeatSendButton
    @JvmField val sendContentButton = NetToolButtonContent.sendContentButton
    @JvmField val sendCustomButton = NetToolButtonContent.sendCustomButton
    @JvmField val mqttPublishButton = NetToolButtonContent.mqttPublishButton
    @JvmField val testClearButton = NetToolButtonContent.testClearButton
    @JvmField val mqttSubscribeButton = NetToolButtonContent.mqttSubscribeButton
    @JvmField val cancelButton = NetToolButtonContent.cancelButton
    @JvmField val saveButton = NetToolButtonContent.saveButton
}
