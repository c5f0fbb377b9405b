/*
 * Loads network interfaces on the IO dispatcher, then writes them to the given state once the call
 * returns, on the caller's context.
 */
package app.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 列表加载协程：在 IO 线程获取列表后写入状态
 * @param listState 列表状态
 */
internal suspend fun LoadListCoroutine(
  listState: MutableState<List<NetIface>>,
) {
  val fileList =
    withContext(Dispatchers.IO) {
      @Suppress("UNCHECKED_CAST")
      (ListNetworkInterfaces(2, null).invoke(this, null) as List<NetIface>)
    }
  listState.value = fileList
}
