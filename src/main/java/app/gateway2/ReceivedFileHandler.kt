package app.gateway2

import app.data.LogLevel
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 接收文件处理器 - 执行FetchData、保存文件、更新UI状态和日志
 */
suspend fun ReceivedFileHandler(viewModel: GatewayViewModel, suggestedName: String) {
    // 传递文件名的FetchDataTask
    @Suppress("UNCHECKED_CAST")
    val result = withContext(Dispatchers.IO) { FetchDataTask(viewModel, suggestedName).run() } as Pair<String, ByteArray>?
    // A null result means nothing arrived: the receive is over and failed, the file name cleared.
    if (result == null) {
        viewModel.scanState.value = viewModel.scanState.value.copy(
            active = false, fileName = null, success = false, cancelled = false, finished = true, isReceive = true
        )
        return
    }

    val (endpointSuggested, data) = result
    // A blank endpoint name falls back to a local-time name of the form
    // received_yyyyMMdd_HHmmss.bin.
    val saveName = if (endpointSuggested.isBlank()) {
        "received_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".bin"
    } else endpointSuggested

    // 保存到公共目录
    val savedName = withContext(Dispatchers.IO) { SaveFileAction(viewModel, saveName, data, null).invokeSuspend(Unit) } as String?
    // The whole payload is already in memory, so sent equals total; the receive is over, and it
    // succeeded when the file was saved.
    viewModel.scanState.value = viewModel.scanState.value.copy(
        fileName = saveName, sent = data.size, total = data.size,
        active = false, success = savedName != null, finished = true, cancelled = false, isReceive = true,
        savedFileName = savedName ?: ""
    )

    if (savedName != null) {
        viewModel.appendStatus(LogLevel.INFO, "文件已保存到 下载/ZaltaVel/$savedName（${data.size} 字节）")
    } else {
        viewModel.appendStatus(LogLevel.ERROR, "文件接收成功但保存到下载目录失败")
    }
}
