/*
 * Rereads the adapter's enabled flag into nfcEnabled$delegate on each ON_RESUME and ignores every
 * other lifecycle event, so the stored value is only as fresh as the last resume.
 */
package app.sensor;

import android.nfc.NfcAdapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class NfcStateObserver implements LifecycleEventObserver {
	public final NfcAdapter nfcAdapter;
	public final j0.m1_2 nfcEnabled$delegate;

	public NfcStateObserver(NfcAdapter nfcAdapterWrapper, j0.m1_2 mutableState) {
		this.nfcAdapter = nfcAdapterWrapper;
		this.nfcEnabled$delegate = mutableState;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		j0.m1_2 mutableState = this.nfcEnabled$delegate;
		Intrinsics.checkNotNullParameter(mutableState, "$nfcEnabled$delegate");
		if (event == Lifecycle.Event.ON_RESUME) {
			NfcAdapter nfcAdapter = this.nfcAdapter;
			// A null adapter stores false rather than leaving the previous value.
			mutableState.setValue(nfcAdapter != null && nfcAdapter.isEnabled());
		}
	}
}
