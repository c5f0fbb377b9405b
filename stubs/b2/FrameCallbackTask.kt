// Stand-in (not the app's code): a Choreographer frame callback that runs its task (Compose UI's
// dispatcher posts work to the next frame with it).
package b2

import android.view.Choreographer

class FrameCallbackTask(private val task: Runnable, @Suppress("UNUSED_PARAMETER") kind: Int) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) = task.run()
}
