package app.sensor

import android.util.Size

/** The preview sizes offered, by label; CameraController.sizeIndex picks one (1280×720 by default). */
@JvmField
val SUPPORTED_RESOLUTIONS: List<v5.h_2<String, Size>> = listOf(
    v5.h_2("480P", Size(640, 480)),
    v5.h_2("720P", Size(1280, 720)),
    v5.h_2("1080P", Size(1920, 1080)),
)
