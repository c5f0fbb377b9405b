/*
 * Disconnects the FTP client off the main thread, then resets the screen's FTP state: not
 * connected, no files, directory back to root, busy cleared and a disconnected message shown.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

/**
 * FTP 断开连接任务
 * @param connectedState FTP 连接状态
 * @param fileList 文件列表状态
 * @param currentDir 当前目录状态
 * @param busyState 忙状态
 * @param statusMessage 状态消息
 */
internal suspend fun FtpDisconnectTask(
  context: Context,
  connectedState: MutableState<Boolean>,
  fileList: MutableState<List<FTPFile>>,
  currentDir: MutableState<String>,
  busyState: MutableState<Boolean>,
  statusMessage: MutableState<String>,
  ftpClient: FTPClient,
) {
  // The state writes below run only after this IO block returns, so the screen never shows
  // disconnected while the client is still closing.
  withContext(Dispatchers.IO) { FtpDisconnect(ftpClient, null).invoke(this, null) }
  connectedState.value = false
  fileList.value = emptyList()
  currentDir.value = "/"
  GatewayScreens.setFlagState(busyState, false)
  statusMessage.value = context.getString(R.string.net_ftp_disconnected)
}
