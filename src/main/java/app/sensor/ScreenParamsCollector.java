/*
 * Coroutine body that reads the current ScreenParams from a State and writes ten of its values
 * into separate MutableStates for the UI, formatting them where needed. It runs in one step with
 * no suspension point. Each launch through invoke makes a fresh instance that shares the same
 * state objects.
 */
package app.sensor;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.ui.gateway.ResultUtils;
import com.torsavo.zaltavel.data.model.ScreenParams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Copies the current {@link ScreenParams}
 * into the UI state fields.
 */
public final class ScreenParamsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
	public final State params;
	public final MutableState widthText;
	public final MutableState heightText;
	public final MutableState densityValue;
	public final MutableState orientationText;
	public final MutableState refreshText;
	public final MutableState formatText;
	public final MutableState cameraInfo;
	public final MutableState sensorInfo;
	public final MutableState rangeText;
	public final MutableState enabledFlag;

	public ScreenParamsCollector(State params, MutableState widthText, MutableState heightText, MutableState density, MutableState orientation, MutableState refresh, MutableState format, MutableState cameraInfo, MutableState sensorInfo, MutableState rangeText, MutableState enabledFlag, Continuation completion) {
		super(2, completion);
		this.params = params;
		this.widthText = widthText;
		this.heightText = heightText;
		this.densityValue = density;
		this.orientationText = orientation;
		this.refreshText = refresh;
		this.formatText = format;
		this.cameraInfo = cameraInfo;
		this.sensorInfo = sensorInfo;
		this.rangeText = rangeText;
		this.enabledFlag = enabledFlag;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// Only the continuation differs between instances; the first argument is ignored.
		return (Continuation) (new ScreenParamsCollector(this.params, this.widthText, this.heightText, this.densityValue, this.orientationText, this.refreshText, this.formatText, this.cameraInfo, this.sensorInfo, this.rangeText, this.enabledFlag, completion));
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		return ((ScreenParamsCollector) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {

		ResultUtils.throwOnFailure(result);
		// Each line calls params.getValue() again rather than reading it once; width and height
		// are stored as decimal strings.
		this.widthText.setValue(String.valueOf(((ScreenParams) this.params.getValue()).width));
		this.heightText.setValue(String.valueOf(((ScreenParams) this.params.getValue()).height));
		// scale is stored as is, not as text.
		this.densityValue.setValue(((ScreenParams) this.params.getValue()).scale);
		// The field named orientationText receives cornerRadiusPx and refreshText receives
		// borderWidthPx, both as decimal strings.
		this.orientationText.setValue(String.valueOf(((ScreenParams) this.params.getValue()).cornerRadiusPx));
		this.refreshText.setValue(String.valueOf(((ScreenParams) this.params.getValue()).borderWidthPx));
		// Colour fields go through ResultUtils.formatArgb; formatText gets borderColor, and
		// rangeText, below, gets bgColor.
		this.formatText.setValue(ResultUtils.formatArgb(((ScreenParams) this.params.getValue()).borderColor));
		// cameraInfo and sensorInfo receive the results of parseScanMode and parseColorFormat.
		this.cameraInfo.setValue(((ScreenParams) this.params.getValue()).parseScanMode());
		this.sensorInfo.setValue(((ScreenParams) this.params.getValue()).parseColorFormat());
		this.rangeText.setValue(ResultUtils.formatArgb(((ScreenParams) this.params.getValue()).bgColor));
		this.enabledFlag.setValue(((ScreenParams) this.params.getValue()).touchEnabled);
		return Unit.INSTANCE;
	}
}
