/*
 * Coroutine body in which each invoke builds a fresh instance through create and runs
 * invokeSuspend once, straight through. Whatever invokeSuspend returns is dropped, and Unit is
 * returned instead.
 */
package app.sensor;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the block and requests the phone state permission when it is not granted.
 */
public final class PhonePermissionJob extends b6.i_2 implements kotlin.jvm.functions.Function2 {
	public final kotlin.jvm.functions.Function0 block;
	public final androidx.activity.compose.ManagedActivityResultLauncher requester;
	public final j0.m1_2 permission$delegate;

	public PhonePermissionJob(kotlin.jvm.functions.Function0 function0, androidx.activity.compose.ManagedActivityResultLauncher actionRequester, j0.m1_2 mutableState, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.block = function0;
		this.requester = actionRequester;
		this.permission$delegate = mutableState;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
		return new PhonePermissionJob(this.block, this.requester, this.permission$delegate, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		PhonePermissionJob job = (PhonePermissionJob) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
		Object unit = Unit.INSTANCE;
		job.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		f0.b_2.m3(obj);
		// block always runs first. The permission name goes to requester only afterwards, and only
		// when permission$delegate reads false at that moment.
		this.block.invoke();
		// The stored value is cast to Boolean, so it must hold a non-null Boolean or this line
		// throws.
		if (!(Boolean) this.permission$delegate.getValue()) {
			this.requester.g0("android.permission.READ_PHONE_STATE");
		}
		return Unit.INSTANCE;
	}
}
