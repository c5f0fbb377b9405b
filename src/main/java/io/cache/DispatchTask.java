/*
 * Runnable for three kinds of deferred work, chosen by kind. Kinds 0 and 1 deliver an integer and
 * a payload to a Listener, reached through an AssetLoader or given directly. Any other kind
 * appends a timestamped byte log entry to AppGlobals.logEntries.
 */
package io.cache;

import app.ble.AppGlobals;
import app.ble.LogEntry;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import w5.CollectionsKt;

public final class DispatchTask implements Runnable {
    public final int kind;
    /**
     * Holds the first constructor argument: an AssetLoader, a Listener or the log type string,
     * depending on kind.
     */
    public final Object number;
    /**
     * The integer code passed to onData, or the characteristic instance id for log entries.
     */
    public final int target;
    public final Object arg;

    public DispatchTask(Object obj, int i1, Object obj1, int i) {
        this.kind = i;
        this.number = obj;
        this.target = i1;
        this.arg = obj1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AssetLoader) this.number).listener.onData(this.target, this.arg);
                return;
            case 1:
                ((Listener) this.number).onData(this.target, this.arg);
                return;
            default:
                String type = (String) this.number;
                byte[] bytes = (byte[]) this.arg;
                Intrinsics.checkNotNullParameter(type, "$type");
                Intrinsics.checkNotNullParameter(bytes, "$bytes");
                // Ids go up by one per entry, starting after the current logCounter.
                long id = AppGlobals.logCounter + 1L;
                AppGlobals.logCounter = id;
                LogEntry entry = new LogEntry(this.target, id, System.currentTimeMillis(), type, bytes);
                MutableStateFlow mutableStateFlow = AppGlobals.logEntries;
                // A fresh copy is changed and then set, rather than mutating the list already held
                // by the flow.
                ArrayList list = CollectionsKt.toMutableList((Collection) mutableStateFlow.getValue());
                list.add(entry);
                // Keep at most 500 entries
                if (list.size() > 500) {
                    list.remove(0);
                }
                mutableStateFlow.setValue(list);
                return;
        }
    }
}
