package app.sensor;

import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;

import app.ui.gateway.ResultUtils;

import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Buffers the latest camera frame and hands frames to the owner's listener for decoding.
 */
public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
	public final CameraController owner;

	public ImageAvailableListener(CameraController owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Minimum time in milliseconds between frames handed to the listener and between buffered frames.
	 */
	private static final long MIN_PROCESSING_INTERVAL = 100L;     // ~10 FPS
	/**
	 * The buffer interval is shorter than the listener interval, so the cached frame is refreshed
	 * more often than frames are decoded.
	 */
	private static final long MIN_FRAME_INTERVAL = 66L;           // ~15 FPS for buffer

	@Override
	public final void onImageAvailable(ImageReader reader) {
		Intrinsics.checkNotNullParameter(this.owner, "this$0");

		Object result;
		try {
			// If acquiring throws or returns null, the frame is dropped.
			result = reader.acquireLatestImage();
		} catch (Throwable e) {
			result = ResultUtils.createFailure(e);
		}
		Image image = (Image) (result instanceof Result.Failure ? null : result);
		if (image != null) {
			Function2 listener = this.owner.eventListener;
			boolean shouldCallback = false;
			boolean shouldBuffer = false;
			long currentTime = SystemClock.elapsedRealtime();

			// The listener is offered a frame only while no decode is in flight and at least 100
			// ms have passed since the last hand-off.
			if (listener != null && !this.owner.started.get()) {
				shouldCallback = currentTime - this.owner.timestamp >= MIN_PROCESSING_INTERVAL;
			}
			// Buffering counts only while running, but a frame taken for the listener is cached as
			// well.
			if (this.owner.running) {
				shouldBuffer = currentTime - this.owner.frameTime >= MIN_FRAME_INTERVAL;
			}

			// If we don't need to do anything with this frame, close it now.
			if (!shouldCallback && !shouldBuffer) {
				try {
					image.close();
				} catch (Throwable e) {
					ResultUtils.createFailure(e);
				}
				return;
			}

			// Copy the frame data
			int width = image.getWidth();
			int height = image.getHeight();
			byte[] data;
			try {
				// If conversion fails, the image is still closed, but nothing is cached or
				// decoded.
				data = CameraController.imageToNv21(image);
			} catch (Exception e) {
				data = null;
			}

			// Close image immediately after extracting data
			try {
				// Closed before any decoding so the reader can deliver further images.
				image.close();
			} catch (Throwable e) {
				ResultUtils.createFailure(e);
			}

			if (data != null) {
				// Always cache the latest frame
				synchronized (this.owner.lock) {
					this.owner.frameBuffer = data;
					this.owner.frameWidth = width;
					this.owner.frameHeight = height;
				}
				this.owner.frameTime = currentTime;

				// Only hand the frame to the listener if the timing is right
				if (shouldCallback) {
					// Skip if already processing another frame
					if (this.owner.started.compareAndSet(false, true)) {
						this.owner.timestamp = currentTime;

						// Offload decoding to the executor
						Executor executor = this.owner.executor;
						Object outcome;
						if (executor != null) {
							try {
								Executor runner = executor;
								FrameProcessingTask task = new FrameProcessingTask(width, height, this.owner, data, listener);
								runner.execute((Runnable) task);
								outcome = Unit.INSTANCE;
							} catch (Throwable e) {
								outcome = ResultUtils.createFailure(e);
							}
							// If offloading fails, reset the flag so we can try again
							if (outcome instanceof Result.Failure) {
								this.owner.started.set(false);
							}
						} else {
							// Without an executor the flag is released at once and the frame is
							// not decoded.
							this.owner.started.set(false);
						}
					}
				}
			}
		}
	}
}
