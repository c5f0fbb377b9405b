/*
 * Suspends the caller until the repository's await call returns.
 */
package app.gnss

import kotlinx.coroutines.CoroutineScope

class SuspendWaitLambda(private val repository: Repository) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.await()
    }
}
