/*
 * Forwards newly arrived log entries for one device into the sample log when run as a coroutine
 * body. invokeSuspend reads the list held by samplesState and keeps the entries whose instanceId
 * matches the device and whose timestamp is newer than lastTimeState. It then advances
 * lastTimeState to the largest kept timestamp and passes each kept entry to ResultUtils.logSample,
 * tagged RECV. lastTimeState is the shared watermark that stops an entry from being logged again
 * on a later run. create and invoke build a fresh instance over the same captured state for each
 * launch.
 */
package app.ble.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.ble.BleGattCharacteristic;
import app.ble.LogEntry;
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

public final class BatchSampleLogger extends SuspendLambda implements Function2 {
    public final BleGattCharacteristic device;
    public final MutableState3 samplesState;
    public final LongState lastTimeState;
    public final MutableState encodingState;
    public final NetCallback logWriter;
    public final int port;
    public final MutableState sampleKey;
    public final LongState timeState;
    public final MutableState sequenceState;
    public final SampleBuffer buffer;

    /**
     * The arity 2 passed to super matches the scope and continuation pair that invoke receives;
     * completion is the continuation that is resumed when the body finishes.
     */
    public BatchSampleLogger(BleGattCharacteristic device, MutableState3 samplesState, LongState lastTimeState, MutableState encodingState, NetCallback logWriter, int port, MutableState sampleKey, LongState timeState, MutableState sequenceState, SampleBuffer buffer, Continuation completion) {
        super(2, completion);
        this.device = device;
        this.samplesState = samplesState;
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
        // Copies every captured field into a new instance bound to the given continuation; the
        // scope argument is not used.
        return new BatchSampleLogger(this.device, this.samplesState, this.lastTimeState, this.encodingState, this.logWriter, this.port, this.sampleKey, this.timeState, this.sequenceState, this.buffer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with Unit as the resumed result; invokeSuspend has no suspension
        // point, so a normal run returns Unit.INSTANCE.
        return ((BatchSampleLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        Object unit = Unit.INSTANCE;
        BleGattCharacteristic device = this.device;
        // A null device means there is no target, so nothing is logged and the watermark stays
        // unchanged.
        if (device != null) {
            MutableState3 mutableState3 = this.samplesState;
            LongState longState = this.lastTimeState;
            List list = (List) mutableState3.getValue();
            ArrayList newEvents = new ArrayList();
            for (Object obj : list) {
                LogEntry bleLogEntry = (LogEntry) obj;
                // The comparison is strict, so an entry stamped exactly at the watermark counts as
                // already logged. Example: with a watermark of 1000, entries at 1001 and 1500 are
                // kept and one at 1000 is not.
                if (bleLogEntry.instanceId == device.instanceId && bleLogEntry.timestamp > ((MutableLongState) longState).get()) {
                    newEvents.add(obj);
                }
            }
            if (!newEvents.isEmpty()) {
                Iterator it = newEvents.iterator();
                if (it.hasNext()) {
                    Object next = it.next();
                    // A linear scan finds the entry with the largest timestamp; only a strictly
                    // larger value replaces the current pick, so on ties the first entry seen
                    // wins.
                    if (it.hasNext()) {
                        long j = ((LogEntry) next).timestamp;
                        do {
                            Object next2 = it.next();
                            long j2 = ((LogEntry) next2).timestamp;
                            if (j < j2) {
                                next = next2;
                                j = j2;
                            }
                        } while (it.hasNext());
                    }
                    // The watermark moves to the newest timestamp before any logging. Example:
                    // kept timestamps 1200, 1500 and 1300 set it to 1500, so the next run accepts
                    // only entries after 1500.
                    long currentTime = ((LogEntry) next).timestamp;
                    ((MutableLongState) longState).set(currentTime);
                    Iterator newlyAdded = newEvents.iterator();
                    // Entries are logged in list order, not in timestamp order.
                    while (newlyAdded.hasNext()) {
                        LogEntry bleLogEntry2 = (LogEntry) newlyAdded.next();
                        // The encoding is HEX only when encodingState holds exactly "HEX"; every
                        // other value logs as ASCII.
                        ResultUtils.logSample(this.logWriter, this.port, this.sampleKey, this.timeState, this.sequenceState, this.buffer, bleLogEntry2.bytes, bleLogEntry2.timestamp, "RECV", Intrinsics.areEqual((String) this.encodingState.getValue(), "HEX") ? "HEX" : "ASCII");
                    }
                } else {
                    throw new NoSuchElementException();
                }
            }
        }
        return unit;
    }
}
