/*
 * Finishes the preview setup once the camera session exists. On success it stores the session and
 * sets autofocus, crop region and flash on the request builder prepared by CameraDeviceCallback.
 * It then starts that builder as a repeating request, marks the controller busy and not failed,
 * and shows the preview size as placeholder text. It also posts a LayoutMeasureTask to the main
 * handler. A failed configuration, or any exception in these steps, leaves busy false and failed
 * true.
 */
package app.sensor;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Capture session configured <-> applying the zoom, flash
 * and autofocus mode to the live preview.
 */
public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public static final int defaultFlag = 0;

    public final CameraController controller;

    public CaptureSessionCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "session");
        this.controller.setBusy(false);
        this.controller.setFailed(true);
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "session");
        CameraController controller = this.controller;
        controller.captureSession = cameraCaptureSession;
        try {
            CaptureRequest.Builder builder = this.controller.requestBuilder;
            if (builder != null) {
                // When autoFocus is true the mode is continuous picture focus, otherwise it is
                // plain auto focus.
                builder.set(CaptureRequest.CONTROL_AF_MODE,
                        ((Boolean) this.controller.autoFocus.getValue()).booleanValue() ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_AUTO);
                builder.set(CaptureRequest.SCALER_CROP_REGION, this.controller.computeCropRegion());
                builder.set(CaptureRequest.FLASH_MODE,
                        this.controller.isFlashEnabled() ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            }
            CaptureRequest.Builder builder2 = this.controller.requestBuilder;
            // A null builder throws here, and the catch below turns that into the failed state.
            Intrinsics.checkNotNull(builder2);
            cameraCaptureSession.setRepeatingRequest(builder2.build(), null, this.controller.backgroundHandler);
            this.controller.setBusy(true);
            this.controller.setFailed(false);
            // For a chosen surface size of 1280 by 720 the text becomes "1280×720".
            String mutable = this.controller.chooseSurfaceSize().getWidth() + "\u00d7" + this.controller.chooseSurfaceSize().getHeight();
            Intrinsics.checkNotNullParameter(mutable, "<set-?>");
            this.controller.placeholderText.setValue(mutable);
            this.controller.mainHandler.post(new LayoutMeasureTask(this.controller, 1));
        } catch (Exception exception) {
            this.controller.setBusy(false);
            this.controller.setFailed(true);
        }
    }
}
