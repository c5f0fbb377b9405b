package com.torsavo.zaltavel.data.model

fun CameraParams.copy(
    jpegQuality: Int = this.jpegQuality,
    streamMode: Boolean = this.streamMode,
    fps: Int = this.fps,
    chunkSize: Int = this.chunkSize,
): CameraParams = CameraParams(jpegQuality, fps, chunkSize, streamMode)
