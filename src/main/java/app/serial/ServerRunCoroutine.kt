/*
 * Suspends in SerialConnection's reconnectLoop and passes it the given coroutine scope.
 */
package app.serial

import kotlinx.coroutines.CoroutineScope

internal suspend fun serverRunCoroutine(scope: CoroutineScope, owner: SerialConnection) {
    owner.reconnectLoop(scope)
}
