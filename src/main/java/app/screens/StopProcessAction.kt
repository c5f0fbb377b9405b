/*
 * Stops a running process if there is one, marks it stopped, then always runs the given action.
 */
package app.screens

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

private class StopProcessAction(
  private val action: () -> Unit,
  private val runningState: MutableState<Boolean>,
  private val processRef: AtomicReference<Process?>,
) : () -> Unit {
  override fun invoke() {
    if (runningState.value) {
      // getAndSet clears the reference, so a second call finds nothing to destroy.
      processRef.getAndSet(null)?.destroy()
      runningState.value = false
    }
    action()
  }
}
