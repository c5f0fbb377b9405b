/*
 * Coroutine body that sets a banner message and status level from one boolean. Without an emitter
 * it sets the no-emitter text with WARN; otherwise it sets the fire hint with NEUTRAL. It runs to
 * completion in one step with no suspension point.
 */
package app.sensor;

import android.content.Context;
import sensor.SensorStatus;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.ui.gateway.ResultUtils;
import com.torsavo.zaltavel.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the banner text and level depending on whether an emitter is available.
 */
public final class EmitterBannerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Context context;
	public final State emitterAvailable;
	public final MutableState bannerText;
	public final MutableState bannerLevel;

	public EmitterBannerCoroutine(Context context, State emitterAvailable, MutableState bannerText, MutableState bannerLevel, Continuation completion) {
		super(2, completion);
		this.context = context;
		this.emitterAvailable = emitterAvailable;
		this.bannerText = bannerText;
		this.bannerLevel = bannerLevel;
	}

	@Override
	public final Continuation create(Object p1, Continuation p2) {
		// Builds a fresh instance with the same captured states and the new continuation; the
		// first argument is ignored.
		return (Continuation) (new EmitterBannerCoroutine(context, emitterAvailable, bannerText, bannerLevel, p2));
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Each call starts a new instance, so repeated launches do not share progress.
		return ((EmitterBannerCoroutine) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultUtils.throwOnFailure(result);
		String text;
		// The state's value is cast and unboxed, so it must hold a non-null Boolean.
		if (!((Boolean) this.emitterAvailable.getValue()).booleanValue()) {
			text = this.context.getString(R.string.sensor_ir_no_emitter_banner);
			// Each getString result is checked as non-null before it reaches the state.
			Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
			this.bannerText.setValue(text);
			this.bannerLevel.setValue(SensorStatus.WARN);
		} else {
			text = this.context.getString(R.string.sensor_ir_hint_fire);
			Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
			this.bannerText.setValue(text);
			this.bannerLevel.setValue(SensorStatus.NEUTRAL);
		}
		return Unit.INSTANCE;
	}
}
