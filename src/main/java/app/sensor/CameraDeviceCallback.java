/*
 * Drives the camera device lifecycle for the preview. When the device opens, it builds a preview
 * capture request that targets the TextureView's surface. While the controller's loading flag is
 * true, it also adds an ImageReader whose frames go to frameListener on the background handler. It
 * then starts a capture session that CaptureSessionCallback finishes. Disconnect and error close
 * the device, and if it is the controller's current device they clear it and mark the controller
 * as not busy and failed.
 */
package app.sensor;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.util.List;
import java.util.concurrent.Executors;

import app.ui.gateway.ResultUtils;
import app.util.SurfacesUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Camera device opened/disconnected/error <-> drives the viewfinder state.
 */
public final class CameraDeviceCallback extends CameraDevice.StateCallback {
    public final CameraController controller;

    public CameraDeviceCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        Intrinsics.checkNotNullParameter(cameraDevice, "camera");
        try {
            // The device is closed even when it is not the controller's current one, and any
            // throwable from close is wrapped as a failure result and dropped.
            cameraDevice.close();
        } catch (Throwable ignored) {
            ResultUtils.failure(ignored);
        }
        // The identity check stops a callback from an older device from clearing a newer device
        // that the controller has opened since.
        if (cameraDevice == this.controller.cameraDevice) {
            this.controller.cameraDevice = null;
            this.controller.setBusy(false);
            this.controller.setFailed(true);
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int i) {
        Intrinsics.checkNotNullParameter(cameraDevice, "camera");
        try {
            cameraDevice.close();
        } catch (Throwable ignored) {
            ResultUtils.failure(ignored);
        }
        if (cameraDevice == this.controller.cameraDevice) {
            this.controller.cameraDevice = null;
            this.controller.setBusy(false);
            this.controller.setFailed(true);
        }
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
        Intrinsics.checkNotNullParameter(cameraDevice, "camera");
        // The device is stored before the try, so if setup throws, the controller keeps this
        // device while its flags say failed.
        this.controller.cameraDevice = cameraDevice;
        try {
            TextureView textureView = this.controller.textureView;
            // If the texture view or its SurfaceTexture is not ready yet, no session is created
            // and the busy and failed flags are left unchanged.
            if (textureView != null) {
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                if (surfaceTexture != null) {
                    CameraDevice cameraDevice2 = this.controller.cameraDevice;
                    if (cameraDevice2 != null) {
                        // The texture buffer is sized to the chosen surface size so that preview
                        // frames come in at the size later shown in the placeholder text.
                        surfaceTexture.setDefaultBufferSize(this.controller.chooseSurfaceSize().getWidth(), this.controller.chooseSurfaceSize().getHeight());
                        Surface previewSurface = new Surface(surfaceTexture);
                        // Template 1 is TEMPLATE_PREVIEW.
                        CaptureRequest.Builder createCaptureRequest = cameraDevice2.createCaptureRequest(1);
                        Intrinsics.checkNotNullExpressionValue(createCaptureRequest, "createCaptureRequest(...)");
                        createCaptureRequest.addTarget(previewSurface);
                        List mutableListOf = SurfacesUtilsKt.newArrayListOf(new Surface[]{previewSurface});
                        // The frame reader is only attached while loading is true; format 35 is
                        // YUV_420_888, and at most 2 images are held at once.
                        if (((Boolean) this.controller.loading.getValue()).booleanValue()) {
                            Size outputSize = this.controller.chooseOutputSize();
                            ImageReader newInstance = ImageReader.newInstance(outputSize.getWidth(), outputSize.getHeight(), 35, 2);
                            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                            newInstance.setOnImageAvailableListener(this.controller.frameListener, this.controller.backgroundHandler);
                            this.controller.imageReader = newInstance;
                            createCaptureRequest.addTarget(newInstance.getSurface());
                            Surface surface = newInstance.getSurface();
                            Intrinsics.checkNotNullExpressionValue(surface, "getSurface(...)");
                            mutableListOf.add(surface);
                            // The executor is created once and reused across later reopens.
                            if (this.controller.executor == null) {
                                this.controller.executor = Executors.newSingleThreadExecutor();
                            }
                        }
                        // The builder is kept so that CaptureSessionCallback.onConfigured can set
                        // autofocus, crop and flash on it before it starts repeating.
                        this.controller.requestBuilder = createCaptureRequest;
                        // The session outputs must include every surface added as a request
                        // target, which is why the reader surface joins the list as well as the
                        // request.
                        cameraDevice2.createCaptureSession(mutableListOf, new CaptureSessionCallback(this.controller), this.controller.backgroundHandler);
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception during setup ends with busy false and failed true, the same state as a
            // disconnect.
            this.controller.setBusy(false);
            this.controller.setFailed(true);
        }
    }
}
