package com.torsavo.zaltavel.data.model

fun CameraParams.copy(
    jpegQuality: Int = this.jpegQuality,
    streamMode: Boolean = this.streamMode,
    fps: Int = this.fps,
    chunkSize: Int = this.chunkSize,
): CameraParams = CameraParams(jpegQuality, fps, chunkSize, streamMode)

/** Copies under the camera sheet's names: the JPEG quality, the stream mode. */
fun CameraParams.copy(quality: Int): CameraParams = copy(jpegQuality = quality)
fun CameraParams.copy(streaming: Boolean): CameraParams = copy(streamMode = streaming)

/** The JPEG quality and the stream mode under the names the camera sheet reads. */
val CameraParams.quality: Int get() = jpegQuality
val CameraParams.streaming: Boolean get() = streamMode
