/*
 * Suspends in the MqttBridge's connectLoop and passes it the given scope.
 */
package app.serial

import kotlinx.coroutines.CoroutineScope

internal suspend fun serverCheckCoroutine(scope: CoroutineScope, owner: MqttBridge) {
    owner.connectLoop(scope)
}
