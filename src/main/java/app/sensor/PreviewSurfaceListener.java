/*
 * Opens the camera as soon as the preview texture becomes available; the other texture events do
 * nothing.
 */
package app.sensor;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Texture readiness <-> opens the camera session.
 */
public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CameraController controller;

    public PreviewSurfaceListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        // The texture's width and height are not passed on, so the sizes come from the
        // controller's own choices.
        this.controller.openCamera();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Size changes are ignored, so the buffer keeps the size set when the camera opened.
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }
}
