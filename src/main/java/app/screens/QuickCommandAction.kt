/*
 * Acts as a no-argument callback whose behaviour is chosen at construction. Kind 0 launches an FTP
 * disconnect, kind 1 launches an FTP list load, and kind 2 adds a quick command built from the
 * text inputs. All kinds share the same nine private slots, so each constructor places its
 * arguments in a fixed order and invoke or launchTask casts them back by kind. The FTP kinds
 * return the Job of the launched coroutine, and kind 2 returns Unit.
 */
package app.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.model.CommandMode
import app.gateway2.GatewayUiState
import app.ui.stream.StreamScreenKt
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

/**
 * 快捷指令添加回调，以及 FTP 协程任务的启动回调
 */
@Suppress("UNCHECKED_CAST")
internal class QuickCommandAction private constructor(
  private val owner: Any?,
  private val input: Any?,
  private val context: Context,
  private val commandState: MutableState<*>,
  private val contentState: MutableState<*>,
  private val settingsState: State<*>,
  private val typeState: MutableState<*>,
  private val sendingState: MutableState<*>,
  private val kind: Int,
) : () -> Any {
  /**
   * Kind 2 stores the deviceId argument in the input slot, and it later becomes the new command's
   * group.
   */
  constructor(
    viewModel: GatewayViewModel,
    deviceId: String,
    context: Context,
    commandState: MutableState<TextFieldValue>,
    contentState: MutableState<String>,
    settingsState: State<GatewayUiState>,
    typeState: MutableState<CommandMode>,
    sendingState: MutableState<Boolean>,
  ) : this(viewModel, deviceId, context, commandState, contentState, settingsState, typeState, sendingState, 2)

  /**
   * Kind 0 puts the status message in the settingsState slot and the directory in typeState, which
   * is where launchTask reads them back.
   */
  constructor(
    scope: CoroutineScope,
    context: Context,
    ftpClient: FTPClient,
    connectedState: MutableState<Boolean>,
    fileList: MutableState<List<FTPFile>>,
    currentDir: MutableState<String>,
    busyState: MutableState<Boolean>,
    statusMessage: MutableState<String>,
  ) : this(scope, ftpClient, context, connectedState, fileList, statusMessage, currentDir, busyState, 0)

  constructor(
    scope: CoroutineScope,
    connectedState: MutableState<Boolean>,
    ftpClient: FTPClient,
    fileList: MutableState<List<FTPFile>>,
    currentDir: MutableState<String>,
    busyState: MutableState<Boolean>,
    context: Context,
    statusMessage: MutableState<String>,
  ) : this(scope, ftpClient, context, connectedState, fileList, statusMessage, currentDir, busyState, 1)

  override fun invoke(): Any {
    return when (kind) {
      0, 1 -> launchTask()
      else -> {
        val commandInput = commandState as MutableState<TextFieldValue>
        val nameInput = contentState as MutableState<String>
        val cmdName = commandInput.value.text
        // A blank command only shows a toast. Nothing is added and the inputs are kept.
        if (cmdName.isNotBlank()) {
          // If the name field is blank after trimming, a name is derived from the command text,
          // with the default name string passed as the second argument.
          val content = nameInput.value.trim().ifBlank {
            StreamScreenKt.extractCommandName(cmdName, context.getString(R.string.stream_quick_default_cmd_name))
          }

          (owner as GatewayViewModel).updateQuickCommands(
            (settingsState.value as GatewayUiState).quickCommands +
              QuickCommand(
                id = "cmd-${System.currentTimeMillis()}",
                label = content,
                content = commandInput.value.text,
                mode = typeState.value as CommandMode,
                group = input as String,
              ),
          )

          // The inputs are cleared and the sending flag is set to false only after the update
          // call.
          nameInput.value = ""
          commandInput.value = TextFieldValue("")
          (sendingState as MutableState<Boolean>).value = false
        } else {
          Toast.makeText(context, context.getString(R.string.stream_quick_cmd_content_empty), Toast.LENGTH_SHORT).show()
        }
        Unit
      }
    }
  }

  /**
   * 启动协程任务
   * @return 协程任务对象
   */
  private fun launchTask(): Job {
    // These casts mirror the slot order of the FTP constructors. Any reordering there makes them
    // fail at run time.
    val scope = owner as CoroutineScope
    val ftpClient = input as FTPClient
    val connectedState = commandState as MutableState<Boolean>
    val fileList = contentState as MutableState<List<FTPFile>>
    val currentDir = typeState as MutableState<String>
    val busyState = sendingState as MutableState<Boolean>
    val statusMessage = settingsState as MutableState<String>
    return when (kind) {
      0 ->
        scope.launch {
          FtpDisconnectTask(
            context,
            connectedState,
            fileList,
            currentDir,
            busyState,
            statusMessage,
            ftpClient,
          )
        }

      else ->
        scope.launch {
          // The loader's failed flag is the Boolean state of the connectedState slot.
          FtpListLoader(
            context,
            busyState,
            ftpClient,
            currentDir,
            fileList,
            connectedState,
            statusMessage,
          ).load()
        }
    }
  }
}
