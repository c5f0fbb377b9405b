package app.screens

// The net pages' bar titles and back icons (NetworkMenuScreen) under the names the module holders
// (FileListModule, SendReceiveModule, TransferModule, NetworkModule, FtpModule) use: a title, then its back icon.

object ScreenContents {
    @JvmField val fileListContent = NetworkMenuScreen.ToolsItem
    @JvmField val directoryContent = NetworkMenuScreen.BackItem6
    @JvmField val loginContent = NetworkMenuScreen.TitleItem
    @JvmField val sendContent = NetworkMenuScreen.PingItem
    @JvmField val receiveContent = NetworkMenuScreen.BackItem
    @JvmField val uploadContent = NetworkMenuScreen.TftpClientItem
    @JvmField val downloadContent = NetworkMenuScreen.BackItem2
}

object ModuleContents {
    @JvmField val logoutContent = NetworkMenuScreen.BackItem7
    @JvmField val ftpContent = NetworkMenuScreen.BackItem8
}
