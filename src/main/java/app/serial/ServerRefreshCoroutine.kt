/*
 * Suspends in the SshBridge's connectLoop and passes it the given scope.
 */
package app.serial

import kotlinx.coroutines.CoroutineScope

internal suspend fun serverRefreshCoroutine(scope: CoroutineScope, owner: SshBridge) {
    owner.connectLoop(scope)
}
