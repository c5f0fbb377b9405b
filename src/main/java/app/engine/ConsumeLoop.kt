package app.engine

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** One capture of the camera frame and its sending, outside stream mode. */
fun ConsumeLoop(streamer: FrameStreamer, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { streamer.captureAndSend() }
