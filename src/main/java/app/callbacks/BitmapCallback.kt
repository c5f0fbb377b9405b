package app.callbacks

import android.graphics.Bitmap

/** Receives a bitmap made from a camera frame, on the main thread. */
interface BitmapCallback : (Bitmap) -> Unit
