package com.torsavo.zaltavel.data.model

fun CameraParams.copy(
    jpegQuality: Int = this.jpegQuality,
    streamMode: Boolean = this.streamMode,
    fps: Int = this.fps,
    chunkSize: Int = this.chunkSize,
    quality: Int = jpegQuality,
    streaming: Boolean = streamMode,
): CameraParams = CameraParams(quality, fps, chunkSize, streaming)

/** The JPEG quality and the stream mode under the names the camera sheet reads. */
val CameraParams.quality: Int get() = jpegQuality
val CameraParams.streaming: Boolean get() = streamMode
