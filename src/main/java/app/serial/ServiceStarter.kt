/*
 * Runs the owner's monitorLoop in the given scope, suspending until that loop returns.
 */
package app.serial

import kotlinx.coroutines.CoroutineScope

/** 在协程中运行 SerialPortConnection 的监控循环 */
internal class ServiceStarter(
    private val owner: SerialPortConnection,
) {

    suspend fun run(scope: CoroutineScope) {
        owner.monitorLoop(scope)
    }
}
