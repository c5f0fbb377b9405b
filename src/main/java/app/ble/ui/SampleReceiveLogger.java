/*
 * Logs the single latest packet held in sampleState when run as a coroutine body. If a
 * BlePeripheralPacket is present and its timestamp is newer than lastTimeState, the watermark
 * moves to that timestamp. The packet's bytes then go to ResultUtils.logSample, tagged RECV, with
 * HEX or ASCII encoding. The watermark stops the same packet from being logged again when the body
 * reruns with unchanged state. create and invoke give each launch a fresh instance over the same
 * captured state.
 */
package app.ble.ui;

import app.ble.BlePeripheralPacket;
import app.compose.LongState;
import app.compose.MutableLongState;
import app.compose.MutableState;
import app.compose.MutableState3;
import app.compose.SampleBuffer;
import app.ui.gateway.ResultUtils;

import callbacks.NetCallback;

import lambdas.SuspendLambda;
import functions.Function2;
import core.Unit;
import kotlin.coroutines.Continuation;
import continuations.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class SampleReceiveLogger extends SuspendLambda implements Function2 {
    public final MutableState3 sampleState;
    public final LongState lastTimeState;
    public final MutableState encodingState;
    public final NetCallback logWriter;
    public final int port;
    public final MutableState sampleKey;
    public final LongState timeState;
    public final MutableState sequenceState;
    public final SampleBuffer buffer;

    public SampleReceiveLogger(MutableState3 sampleState, LongState lastTimeState, MutableState encodingState, NetCallback logWriter, int port, MutableState sampleKey, LongState timeState, MutableState sequenceState, SampleBuffer buffer, Continuation completion) {
        super(2, completion);
        this.sampleState = sampleState;
        this.lastTimeState = lastTimeState;
        this.encodingState = encodingState;
        this.logWriter = logWriter;
        this.port = port;
        this.sampleKey = sampleKey;
        this.timeState = timeState;
        this.sequenceState = sequenceState;
        this.buffer = buffer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SampleReceiveLogger(this.sampleState, this.lastTimeState, this.encodingState, this.logWriter, this.port, this.sampleKey, this.timeState, this.sequenceState, this.buffer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SampleReceiveLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        BlePeripheralPacket bleNotifyEvent = (BlePeripheralPacket) this.sampleState.getValue();
        Object unit = Unit.INSTANCE;
        // A null packet leaves the run with nothing to do.
        if (bleNotifyEvent != null) {
            LongState longState = this.lastTimeState;
            long currentTime = ((MutableLongState) longState).get();
            long value = bleNotifyEvent.timestamp;
            // The comparison is strict, so a packet stamped at the watermark counts as already
            // logged. Example: with a watermark of 2000, a packet at 2001 is logged and the
            // watermark becomes 2001; a rerun with the same packet logs nothing.
            if (value > currentTime) {
                MutableLongState mutableLongState = (MutableLongState) longState;
                // The watermark advances before logSample is called, so if logging throws, the
                // packet is still treated as logged.
                mutableLongState.set(value);
                // No instance id filter applies here, unlike BatchSampleLogger; only the timestamp
                // decides whether a packet is logged. The encoding is HEX only for the exact value
                // "HEX".
                ResultUtils.logSample(this.logWriter, this.port, this.sampleKey, this.timeState, this.sequenceState, this.buffer, bleNotifyEvent.bytes, bleNotifyEvent.timestamp, "RECV", Intrinsics.areEqual((String) this.encodingState.getValue(), "HEX") ? "HEX" : "ASCII");
            }
        }
        return unit;
    }
}
