/*
 * Coroutine body that chooses a storage route by API level. From 29 up, it inserts a Downloads
 * entry through MediaStore and streams UTF-8 text into it; below 29, it writes a File under the
 * public Downloads directory. On success it returns the name read from the sensor_doc_filename
 * resource, and any failure reaches the caller as the original Throwable.
 */
package app.sensor;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.torsavo.zaltavel.R;

import java.io.File;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

/**
 * Writes the sensor document into Download/ZaltaVel and returns its file name.
 */
public final class SensorDocWriter extends b6.i_2 implements kotlin.jvm.functions.Function2 {
	public final Context context;
	public final String content;

	public SensorDocWriter(Context context, String str, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.context = context;
		this.content = str;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
		return new SensorDocWriter(this.context, this.content, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((SensorDocWriter) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		try {
			f0.b_2.m3(obj);
			Context context = this.context;
			String fileName = context.getString(R.string.sensor_doc_filename);
			Intrinsics.checkNotNullExpressionValue(fileName, "getString(...)");
			int sdkInt = Build.VERSION.SDK_INT;
			String content = this.content;
			// MediaStore.Downloads exists from API 29. The display name, markdown MIME type and
			// relative path decide where the entry appears.
			if (sdkInt >= 29) {
				ContentValues values = new ContentValues();
				values.put("_display_name", fileName);
				values.put("mime_type", "text/markdown");
				values.put("relative_path", "Download/ZaltaVel/");
				Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
				// A null uri means no entry was created, and that is reported as
				// IllegalStateException with the localized create-failed text.
				if (uri == null) {
					String message = context.getString(R.string.sensor_doc_create_failed);
					Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
					throw new IllegalStateException(message.toString());
				}
				OutputStream stream = context.getContentResolver().openOutputStream(uri);
				// written stays null only when openOutputStream returns null, which is reported as
				// a write failure. A failing write hands its error and the stream to w5.a0_2.Y,
				// then rethrows the same error.
				Object written = null;
				if (stream != null) {
					try {
						byte[] bytes = content.getBytes(Charsets.UTF_8);
						Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
						stream.write(bytes);
					} catch (Throwable error) {
						w5.a0_2.Y(stream, error);
						throw error;
					}
					w5.a0_2.Y(stream, null);
					written = Unit.INSTANCE;
				}
				if (written == null) {
					String message = context.getString(R.string.sensor_doc_write_failed);
					Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
					throw new IllegalStateException(message.toString());
				}
			} else {
				// Create folder if needed
				File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ZaltaVel");
				// mkdirs also creates any missing parent directories on the way to the folder.
				if (!folder.exists()) {
					folder.mkdirs();
				}
				w5.a0_2.J1(new File(folder, fileName), content);
			}
			return fileName;
		} catch (Throwable error) {
			// sneakyThrow never returns, and the outer throw only lets the catch end without a
			// value. The caught Throwable, checked or not, leaves this method unchanged.
			throw sneakyThrow(error);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
