/*
 * Suspends in 100 ms delay steps while the given scope is active, ending once it is cancelled.
 */
package app.serial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 每 100 ms 轮询一次，直到协程作用域被取消 */
internal class KeepAliveLoop {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(100)
        }
    }
}
