/*
 * Drives a camera2 camera that previews into a TextureView and exposes its state through
 * observable holder fields the UI can read. openCamera picks a camera by facing, records its zoom
 * limit, preview size and orientation, and starts an asynchronous open reported to deviceCallback
 * on backgroundHandler. cameraId is the shared key: every characteristics helper returns a default
 * while it is null. updateRepeatingRequest and focusAt act only once requestBuilder and
 * captureSession are set, and otherwise return quietly. closeCamera and release tear this down
 * again. imageToNv21 and convertToBitmap together turn a three-plane Image into a rotated,
 * optionally mirrored Bitmap.
 */
package app.sensor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.TextureView;

import app.tasks.DispatchRunnable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class CameraController {
    public final Context context;

    /**
     * openCamera prefers a front camera only when this is 0; any other value, including the
     * initial 1, keeps the first back camera.
     */
    public final j0.s1_2 facing = c0.k1_2.J(1, j0.v3_2.a);
    public final int getFacing() { return ((Number) this.facing.getValue()).intValue(); }

    /**
     * Read by computeCropRegion as the divisor for the crop size; openCamera recomputes it against
     * maxZoom after each camera is chosen.
     */
    public final j0.p1_2 zoom = c0.k1_2.G(1.0f);
    /**
     * Written by openCamera from the chosen camera's zoom ratio range, or from its active array
     * width when that range is absent.
     */
    public final j0.p1_2 maxZoom = c0.k1_2.G(1.0f);
    /**
     * This and autoFocus are read only when updateRepeatingRequest rebuilds the request, so
     * changing either has no effect on the camera until that method runs.
     */
    public final j0.s1_2 flashEnabled = c0.k1_2.J(Boolean.FALSE, j0.v3_2.a);
    public final boolean isFlashEnabled() { return ((Boolean) this.flashEnabled.getValue()).booleanValue(); }

    public final j0.s1_2 autoFocus = c0.k1_2.J(Boolean.TRUE, j0.v3_2.a);
    /**
     * Selects the entry of CameraPreviewKt.SUPPORTED_RESOLUTIONS that chooseSurfaceSize aims for;
     * that lookup sits outside its try, so it runs even when no camera is set.
     */
    public final j0.s1_2 sizeIndex = c0.k1_2.J(1, j0.v3_2.a);
    /**
     * openCamera resets this to false and sets it again during each scan, so it reflects the
     * cameras seen by the latest open.
     */
    public final j0.s1_2 hasFrontCamera = c0.k1_2.J(Boolean.FALSE, j0.v3_2.a);
    /**
     * openCamera clears busy on every early exit and sets failed on each one except the first.
     */
    public final j0.s1_2 busy = c0.k1_2.J(Boolean.FALSE, j0.v3_2.a);
    public final j0.s1_2 failed = c0.k1_2.J(Boolean.FALSE, j0.v3_2.a);
    public final j0.s1_2 placeholderText = c0.k1_2.J("—", j0.v3_2.a);

    public final String getPlaceholderText() { return (String) this.placeholderText.getValue(); }

    public final j0.s1_2 message = c0.k1_2.J("", j0.v3_2.a);
    public final j0.s1_2 loading = c0.k1_2.J(Boolean.FALSE, j0.v3_2.a);
    public final j0.s1_2 previewWidth = c0.k1_2.J(0, j0.v3_2.a);
    public final j0.s1_2 previewHeight = c0.k1_2.J(0, j0.v3_2.a);
    public final j0.s1_2 sensorOrientation = c0.k1_2.J(0, j0.v3_2.a);
    public final CameraManager cameraManager;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    public final LayoutMeasureTask resetTask = new LayoutMeasureTask(this, 0);
    public final CameraDeviceCallback deviceCallback = new CameraDeviceCallback(this);
    public final PreviewSurfaceListener sessionCallback = new PreviewSurfaceListener(this);
    public final ImageAvailableListener frameListener = new ImageAvailableListener(this);
    public volatile kotlin.jvm.functions.Function2 eventListener;
    public TextureView textureView;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;
    public String cameraId;
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;
    public ImageReader imageReader;
    public ExecutorService executor;
    public volatile long timestamp;
    public volatile long frameTime;
    public int frameWidth;
    public int frameHeight;
    public byte[] frameBuffer;
    /**
     * sensorRotation and mirrored steer both the bitmap transform in convertToBitmap and the tap
     * mapping in focusAt; volatile makes a write on one thread visible to reads on another without
     * locking.
     */
    public volatile int sensorRotation;
    public volatile boolean mirrored;
    /**
     * If any of these view or crop sizes is zero or below, focusAt skips its mapping and uses the
     * raw tap coordinates.
     */
    public volatile float viewWidth;
    public volatile float viewHeight;
    public volatile float cropWidth;
    public volatile float cropHeight;
    public volatile boolean running;

    /**
     * "camera" is the camera service key. When the returned service is not a CameraManager, the
     * field stays null and every method that reads it falls back to a default or gives up.
     */
    public CameraController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Object systemService = context.getSystemService("camera");
        this.cameraManager = systemService instanceof CameraManager ? (CameraManager) systemService : null;
    }

    /**
     * Builds an NV21 array: the full-resolution Y plane followed by V and U interleaved at half
     * resolution in each direction. For 640x480 that is 307200 Y bytes plus 153600 VU bytes,
     * 460800 in all. Returns null for a zero or negative dimension.
     */
    public static byte[] imageToNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (width > 0 && height > 0) {
            int bufferSize = (width * height * 3) / 2;
            byte[] buffer = new byte[bufferSize];
            int ySize = width * height;
            Image.Plane yPlane = image.getPlanes()[0];
            ByteBuffer yBuffer = yPlane.getBuffer();
            int yRowStride = yPlane.getRowStride();
            int pos = 0;
            for (int row = 0; row < height; row++) {
                // Seeking to row times rowStride and copying only width bytes drops any padding at
                // the end of each Y row.
                yBuffer.position(row * yRowStride);
                yBuffer.get(buffer, pos, width);
                pos += width;
            }
            Image.Plane uPlane = image.getPlanes()[1];
            Image.Plane vPlane = image.getPlanes()[2];

            ByteBuffer uBuffer = uPlane.getBuffer();
            ByteBuffer vBuffer = vPlane.getBuffer();

            int uRowStride = uPlane.getRowStride();
            int vRowStride = vPlane.getRowStride();
            int uPixelStride = uPlane.getPixelStride();
            int vPixelStride = vPlane.getPixelStride();

            // Interleave VU as NV21 (V first, then U)
            int chunkWidth = width / 2;
            // Odd sizes round down: for 5x3 the array holds 22 bytes, but only 15 Y bytes and 4 VU
            // bytes are written, so the last 3 stay zero.
            int chunkHeight = height / 2;
            int outIndex = ySize;
            for (int row = 0; row < chunkHeight; row++) {
                int uRowStart = row * uRowStride;
                int vRowStart = row * vRowStride;
                for (int col = 0; col < chunkWidth; col++) {
                    // Each index is computed from the row and pixel strides and read with an
                    // absolute get, so the chroma buffers' positions stay untouched and a pixel
                    // stride of 2 steps over every other byte.
                    int uIndex = uRowStart + col * uPixelStride;
                    int vIndex = vRowStart + col * vPixelStride;
                    buffer[outIndex++] = vBuffer.get(vIndex);
                    buffer[outIndex++] = uBuffer.get(uIndex);
                }
            }

            return buffer;
        }
        return null;
    }

    /**
     * Rebuilds the repeating preview request from the current zoom, flash and focus state. It does
     * nothing until both requestBuilder and captureSession exist, and any exception while building
     * or submitting is dropped.
     */
    public final void updateRepeatingRequest() {
        CaptureRequest.Builder builder;
        CameraCaptureSession session;
        builder = this.requestBuilder;
        if (builder == null) return;
        session = this.captureSession;
        if (session == null) return;
        try {
            // computeCropRegion returns an empty Rect when no camera or active array is known, and
            // that empty value is still written into the request.
            builder.set(CaptureRequest.SCALER_CROP_REGION, computeCropRegion());
            // Torch mode keeps the flash lit for the whole preview instead of firing per capture.
            builder.set(CaptureRequest.FLASH_MODE, this.isFlashEnabled() ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            builder.set(CaptureRequest.CONTROL_AF_MODE, ((Boolean) this.autoFocus.getValue()).booleanValue() ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_AUTO);
            session.setRepeatingRequest(builder.build(), null, this.backgroundHandler);
        } catch (Exception e) {
        }
    }

    /**
     * Picks an ImageReader output size near 1280x720. It falls back to 1280x720 itself when the
     * camera id, manager, map or size list is missing, or when an exception occurs.
     */
    public final Size chooseOutputSize() {
        Object best;
        String cameraIdLocal = this.cameraId;
        if (cameraIdLocal == null) return new Size(1280, 720);
        CameraManager manager = this.cameraManager;
        if (manager == null) return new Size(1280, 720);
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIdLocal);
            Intrinsics.checkNotNullExpressionValue(characteristics, "getCameraCharacteristics(...)");
            StreamConfigurationMap map = (StreamConfigurationMap) characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) return new Size(1280, 720);
            Size[] sizes = map.getOutputSizes(ImageReader.class);
            // The class-based query and the YUV_420_888 format query are tried in turn; the
            // default applies only when both give null.
            if (sizes == null) sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
            if (sizes == null) return new Size(1280, 720);

            List filtered = new ArrayList();
            for (Size it : sizes) {
                // Sizes whose longer side exceeds 1280 are dropped. If that drops all of them, the
                // full list is scored instead, so the result still comes from the camera's own
                // sizes.
                if (Math.max(it.getWidth(), it.getHeight()) <= 1280) {
                    filtered.add(it);
                }
            }
            List list = filtered.isEmpty() ? ArraysKt.toList(sizes) : filtered;
            Iterator iterator = list.iterator();
            if (!iterator.hasNext()) {
                best = null;
            } else {
                Object candidate = iterator.next();
                if (!iterator.hasNext()) {
                    best = candidate;
                } else {
                    Size first = (Size) candidate;
                    // The score is the summed width and height distance from 1280x720: 1280x960
                    // scores 240, 1024x768 scores 304 and 1280x720 scores 0. The strict comparison
                    // below keeps the earliest size on a tie.
                    int score = Math.abs(first.getWidth() - 1280) + Math.abs(first.getHeight() - 720);
                    do {
                        Object next = iterator.next();
                        Size nextSize = (Size) next;
                        int nextScore = Math.abs(nextSize.getWidth() - 1280) + Math.abs(nextSize.getHeight() - 720);
                        if (score > nextScore) {
                            candidate = next;
                            score = nextScore;
                        }
                    } while (iterator.hasNext());
                    best = candidate;
                }
            }
            return (Size) best != null ? (Size) best : new Size(1280, 720);
        } catch (Exception e) {
            return new Size(1280, 720);
        }
    }

    /**
     * Closes the session, then the device, then the image reader, each in its own try so a throw
     * from one still lets the later ones close and every field be nulled. Clearing cameraId makes
     * the characteristics helpers return defaults until openCamera picks a camera again.
     */
    public final void closeCamera() {
        try {
            CameraCaptureSession currentSession = this.captureSession;
            if (currentSession != null) {
                currentSession.close();
            }
        } catch (Throwable e) {
            f0.b_2.R1(e);
        }
        this.captureSession = null;
        try {
            CameraDevice currentDevice = this.cameraDevice;
            if (currentDevice != null) {
                currentDevice.close();
            }
        } catch (Throwable e) {
            f0.b_2.R1(e);
        }
        this.cameraDevice = null;
        this.cameraId = null;
        try {
            ImageReader reader = this.imageReader;
            if (reader != null) {
                reader.close();
            }
        } catch (Throwable e) {
            f0.b_2.R1(e);
        }
        this.imageReader = null;
    }

    /**
     * Returns a crop of the active array centered on it and scaled by the inverse of zoom. With a
     * 4000x3000 array and zoom 2, the crop is 2000x1500, giving Rect(1000, 750, 3000, 2250). An
     * empty Rect comes back when no camera, manager or array size is known, or on any exception.
     */
    public final Rect computeCropRegion() {
        Rect rect;
        String cameraIdLocal = this.cameraId;
        if (cameraIdLocal == null) return new Rect();
        CameraManager manager = this.cameraManager;
        if (manager == null) return new Rect();
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIdLocal);
            Intrinsics.checkNotNullExpressionValue(characteristics, "getCameraCharacteristics(...)");
            Rect activeArray = (Rect) characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (activeArray == null) return new Rect();

            float fraction = 1.0f / this.zoom.e();
            // Taking the max with 1 keeps the crop at least one pixel wide and tall, however large
            // zoom gets.
            int cropW = Math.max(1, MathKt.roundToInt(((float) activeArray.width()) * fraction));
            int cropH = Math.max(1, MathKt.roundToInt(((float) activeArray.height()) * fraction));
            int centerX = activeArray.centerX();
            int centerY = activeArray.centerY();
            rect = new Rect(
                centerX - cropW / 2,
                centerY - cropH / 2,
                centerX + cropW / 2,
                centerY + cropH / 2
            );
        } catch (Exception e) {
            rect = new Rect();
        }
        return rect;
    }

    /**
     * Converts an NV21 frame to a Bitmap by way of a quality-90 JPEG, then applies sensorRotation
     * and, when mirrored is set, a horizontal flip. Returns null if decoding yields nothing or if
     * any step throws.
     */
    public final Bitmap convertToBitmap(int width, int height, byte[] nv21) {
        try {
            YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 90, out);
            byte[] jpegBytes = out.toByteArray();

            Bitmap raw = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
            if (raw == null) return null;

            Matrix matrix = new Matrix();
            matrix.postRotate(this.sensorRotation);
            if (this.mirrored) {
                // Posted after the rotation, so the flip acts on the horizontal axis of the
                // already rotated image.
                matrix.postScale(-1.0f, 1.0f);
            }
            Bitmap result = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), matrix, true);
            Intrinsics.checkNotNullExpressionValue(result, "createBitmap(...)");
            // createBitmap can hand back the source itself when no transform is needed, so raw is
            // recycled only when a distinct bitmap was made.
            if (result != raw) {
                raw.recycle();
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Chooses a camera, records its zoom limit, preview size and sensor orientation, then starts
     * an asynchronous open whose outcome goes to deviceCallback. A synchronous throw from that
     * open clears busy and sets failed, like the early exits after the first.
     */
    public final void openCamera() {
        // Permission check
        if (n2.e_2.a(context, "android.permission.CAMERA") != 0) {
            // Unlike the later exits, this one leaves failed unchanged.
            setBusy(false);
            return;
        }

        TextureView tv = this.textureView;
        if (tv == null) {
            setBusy(false);
            setFailed(true);
            return;
        }
        CameraManager manager = this.cameraManager;
        if (manager == null) {
            setBusy(false);
            setFailed(true);
            return;
        }
        // Reset before the scan so a front camera seen by an earlier call does not stay counted.
        this.hasFrontCamera.setValue(Boolean.FALSE);

        // Detect front-facing camera availability; default to the first back-facing camera
        String id = null;
        try {
            // hasFrontCamera becomes true when any front camera exists, and id keeps the first back
            // camera. Cameras whose characteristics throw are skipped.
            for (String cam : manager.getCameraIdList()) {
                Integer lensFacing = null;
                try {
                    lensFacing = (Integer) manager.getCameraCharacteristics(cam).get(CameraCharacteristics.LENS_FACING);
                } catch (Exception e) {
                }
                if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    this.hasFrontCamera.setValue(Boolean.TRUE);
                }
                if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK && id == null) {
                    id = cam;
                }
            }
        } catch (Exception e) {
        }

        // A second pass replaces id with the first front camera. If that pass finds none,
        // id becomes null and the open fails.
        if (getFacing() == 0 && ((Boolean) this.hasFrontCamera.getValue()).booleanValue()) {
            String frontId = null;
            try {
                for (String cam : manager.getCameraIdList()) {
                    Object isFront;
                    try {
                        Integer lensFacing = (Integer) manager.getCameraCharacteristics(cam).get(CameraCharacteristics.LENS_FACING);
                        isFront = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
                    } catch (Throwable e) {
                        isFront = f0.b_2.R1(e);
                    }
                    if (isFront instanceof v5.i_2) {
                        isFront = Boolean.FALSE;
                    }
                    if ((Boolean) isFront) {
                        frontId = cam;
                        break;
                    }
                }
            } catch (Exception e2) {
            }
            id = frontId;
        }

        String actualId = id;
        if (actualId == null) {
            setBusy(false);
            setFailed(true);
            return;
        }

        // Set before the helpers below, because chooseSurfaceSize and getSensorOrientation look up
        // characteristics by this id.
        this.cameraId = actualId;
        float maxZoomValue = 1.0f;
        try {
            CameraCharacteristics chars2 = manager.getCameraCharacteristics(actualId);
            Intrinsics.checkNotNullExpressionValue(chars2, "getCameraCharacteristics(...)");
            Range zoomRange = (Range) chars2.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            if (zoomRange != null) {
                maxZoomValue = (Float) zoomRange.getUpper();
            } else {
                Rect activeArray = (Rect) chars2.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                // Without a zoom ratio range, the limit is the active array width over 720, so a
                // 4032-pixel-wide array allows 5.6. An exception leaves the limit at 1.0.
                maxZoomValue = (activeArray != null && activeArray.width() > 0) ? ((float) activeArray.width()) / 720.0f : 1.0f;
            }
        } catch (Exception e3) {
        }

        this.maxZoom.f(maxZoomValue);
        // zoom is recomputed from its current value, 1 and the maximum just written, so this line
        // must follow the write to maxZoom.
        this.zoom.f(f0.a_2.R0(this.zoom.e(), 1.0f, this.maxZoom.e()));

        Size previewSize = chooseSurfaceSize();
        SurfaceTexture st = tv.getSurfaceTexture();
        if (st != null) {
            // Sizing the texture buffer before the open makes the surface match the chosen size;
            // with no texture yet, the size is only published through previewWidth and
            // previewHeight.
            st.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        }

        this.previewWidth.setValue(previewSize.getWidth());
        this.previewHeight.setValue(previewSize.getHeight());
        this.sensorOrientation.setValue(getSensorOrientation());

        try {
            // failed is cleared before the call, so a retry after an earlier failure starts clean.
            setFailed(false);
            manager.openCamera(actualId, this.deviceCallback, this.backgroundHandler);
        } catch (Exception e4) {
            setBusy(false);
            setFailed(true);
        }
    }

    /**
     * Finds the SurfaceTexture output size nearest the resolution selected by sizeIndex, using the
     * same width-plus-height distance as chooseOutputSize but with no upper limit. The selected
     * resolution itself is returned when no camera, manager, map or sizes are available, or on any
     * exception.
     */
    public final Size chooseSurfaceSize() {
        Object best;
        Size defaultSize = (Size) ((v5.h_2) CameraPreviewKt.SUPPORTED_RESOLUTIONS.get(((Number) this.sizeIndex.getValue()).intValue())).e;

        String cameraIdLocal = this.cameraId;
        if (cameraIdLocal == null) return defaultSize;
        CameraManager manager = this.cameraManager;
        if (manager == null) return defaultSize;
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIdLocal);
            Intrinsics.checkNotNullExpressionValue(characteristics, "getCameraCharacteristics(...)");
            StreamConfigurationMap streamMap = (StreamConfigurationMap) characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = streamMap != null ? streamMap.getOutputSizes(SurfaceTexture.class) : null;
            if (sizes == null) return defaultSize;

            if (sizes.length == 0) {
                best = null;
            } else {
                Object bestReal = sizes[0];
                int lastIndex = sizes.length - 1;
                if (lastIndex == 0) {
                    best = bestReal;
                } else {
                    // With a 1920x1080 target, 1920x1080 scores 0 and 1440x1080 scores 480; the
                    // remaining sizes are compared against the first, and the strict comparison
                    // keeps the earlier size on equal scores.
                    int bestDiff = Math.abs(((Size) bestReal).getWidth() - defaultSize.getWidth())
                            + Math.abs(((Size) bestReal).getHeight() - defaultSize.getHeight());
                    n6.f_2 iterator = new n6.g_2(1, lastIndex, 1).iterator();
                    while (iterator.i) {
                        Object current = sizes[iterator.a()];
                        int diff = Math.abs(((Size) current).getWidth() - defaultSize.getWidth())
                                + Math.abs(((Size) current).getHeight() - defaultSize.getHeight());
                        if (bestDiff > diff) {
                            bestReal = current;
                            bestDiff = diff;
                        }
                    }
                    best = bestReal;
                }
            }
            return best != null ? (Size) best : defaultSize;
        } catch (Exception e) {
            return defaultSize;
        }
    }

    /**
     * Returns the chosen camera's sensor orientation in degrees, or 0 when no camera or manager is
     * set, the key is missing or the lookup throws.
     */
    public final int getSensorOrientation() {
        String cameraIdLocal = this.cameraId;
        if (cameraIdLocal == null) return 0;
        CameraManager manager = this.cameraManager;
        if (manager == null) return 0;
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIdLocal);
            Number number = (Integer) characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            return number != null ? number.intValue() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public final void setBusy(boolean value) {
        this.busy.setValue(Boolean.valueOf(value));
    }

    public final void setFailed(boolean value) {
        this.failed.setValue(Boolean.valueOf(value));
    }

    /**
     * Tears down everything closeCamera does, plus the background thread, the executor and any
     * pending reset task, and sets started back to false.
     */
    public final void release() {
        closeCamera();
        try {
            CameraDevice d = this.cameraDevice;
            if (d != null) {
                d.close();
            }
        } catch (Throwable e) {
            f0.b_2.R1(e);
        }
        this.cameraDevice = null;
        this.cameraId = null;

        HandlerThread ht = this.backgroundThread;
        if (ht != null) {
            // quitSafely lets messages already due on the background looper run before it stops.
            // The handler is dropped right after, so focusAt returns early until a new handler is
            // assigned.
            ht.quitSafely();
        }
        this.backgroundThread = null;
        this.backgroundHandler = null;
        setBusy(false);

        ExecutorService ex = this.executor;
        if (ex != null) {
            // shutdown lets already submitted tasks finish but accepts no new ones.
            ex.shutdown();
        }
        this.executor = null;

        this.started.set(false);
        this.timestamp = 0L;
        this.frameTime = 0L;
        // Removing pending resetTask posts keeps it from running on the main thread after
        // teardown.
        this.mainHandler.removeCallbacks(this.resetTask);
    }

    /**
     * Starts one autofocus and exposure metering pass at a tap given in normalized view
     * coordinates. It needs a camera id, request builder, session, background handler, manager and
     * active array size, and returns quietly if any is missing or if the capture throws.
     */
    public final void focusAt(float normalizedX, float normalizedY) {
        v5.h_2 mapped;
        String cameraIdLocal = this.cameraId;
        if (cameraIdLocal == null) return;
        CaptureRequest.Builder req = this.requestBuilder;
        if (req == null) return;
        CameraCaptureSession s = this.captureSession;
        if (s == null) return;
        Handler bgHandler = this.backgroundHandler;
        if (bgHandler == null) return;
        CameraManager m = this.cameraManager;
        if (m == null) return;

        Rect activeArraySize = null;
        try {
            CameraCharacteristics chars = m.getCameraCharacteristics(cameraIdLocal);
            activeArraySize = (Rect) chars.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        } catch (Exception e) {
        }
        if (activeArraySize == null) return;

        // Map coords
        if (cropWidth <= 0.0f || cropHeight <= 0.0f || viewWidth <= 0.0f || viewHeight <= 0.0f) {
            mapped = new v5.h_2(normalizedX, normalizedY);
        } else {
            // For 90 or 270 degrees, the view's width and height are swapped before the crop
            // offset is applied.
            boolean isNotNormal = sensorRotation % 180 != 0;
            float displayWidth = isNotNormal ? viewHeight : viewWidth;
            float displayHeight = isNotNormal ? viewWidth : viewHeight;

            // Centers the crop in the display and maps the tap into it. With display width 1920
            // and crop width 1600, a tap at 0.5 lands at 160 + 800 = 960, which is 0.5 of the
            // display; a tap at 0 lands at 160, about 0.083.
            float image_x = (displayWidth - cropWidth) / 2.0f + (normalizedX * cropWidth);
            float image_y = (displayHeight - cropHeight) / 2.0f + (normalizedY * cropHeight);

            float swappedX = image_x / displayWidth;
            float swappedY = image_y / displayHeight;

            // Mirroring is undone in view coordinates, before the rotation is reversed.
            if (mirrored) {
                swappedX = 1.0f - swappedX;
            }

            float sensorX, sensorY;
            // Each case undoes one sensor rotation; any value other than 90, 180 or 270, including
            // 0, takes the default branch, which swaps the two axes.
            switch (sensorRotation) {
                case 90:
                    sensorX = 1.0f - swappedX;
                    sensorY = swappedY;
                    break;
                case 180:
                    sensorX = 1.0f - swappedY;
                    sensorY = 1.0f - swappedX;
                    break;
                case 270:
                    sensorX = swappedX;
                    sensorY = 1.0f - swappedY;
                    break;
                default:
                    sensorX = swappedY;
                    sensorY = swappedX;
                    break;
            }
            mapped = new v5.h_2(f0.a_2.R0(sensorY, 0.0f, 1.0f), f0.a_2.R0(sensorX, 0.0f, 1.0f));
        }

        float focusYNorm = ((Number)mapped.b).floatValue();
        float focusXNorm = ((Number)mapped.e).floatValue();

        // focusYNorm sets the horizontal center and focusXNorm the vertical one, each scaled by
        // the matching array size, so 0.5 and 0.5 on a 4000x3000 array give 2000 and 1500.
        int centerX = f0.a_2.S0(MathKt.roundToInt(focusYNorm * activeArraySize.width()), 0, activeArraySize.width());
        int centerY = f0.a_2.S0(MathKt.roundToInt(focusXNorm * activeArraySize.height()), 0, activeArraySize.height());

        // The box is 240 pixels, its left and top pushed to 0 near the edges and its size capped
        // by the array. At centerX 2000 it spans 1880 to 2120; at centerX 50 it starts at 0 and
        // spans 0 to 240. Weight 1000 is the highest metering weight.
        int size = 240;
        MeteringRectangle rect = new MeteringRectangle(
            centerX - 120 < 0 ? 0 : centerX - 120,
            centerY - 120 < 0 ? 0 : centerY - 120,
            size <= activeArraySize.width() ? size : activeArraySize.width(),
            size <= activeArraySize.height() ? size : activeArraySize.height(),
            1000
        );

        try {
            // The same box serves as both the focus region and the exposure region.
            req.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{rect});
            req.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{rect});
            req.set(CaptureRequest.CONTROL_AF_MODE, 1); // AUTO
            req.set(CaptureRequest.CONTROL_AF_TRIGGER, 1); // START
            // The trigger goes out in a single capture rather than the repeating request, so the
            // focus start is sent once.
            s.capture(req.build(), null, bgHandler);
        } catch (Exception e) {
            return;
        }

        // After 1.5 seconds, a DispatchRunnable bound to this controller and this session runs on
        // the background handler.
        bgHandler.postDelayed(new DispatchRunnable(9, this, s), 1500L);
    }

}
