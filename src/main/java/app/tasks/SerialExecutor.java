/*
 * Wraps each command in a DispatchRunnable of kind 0 that runs it and then calls scheduleNext, so
 * the queue advances only when the previous task ends. active is null only while no task is
 * running.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import m.TaskExecutor;

/** Executor that runs submitted tasks one at a time, in order, on the delegate. */

public final class SerialExecutor implements Executor {

    public final Executor delegate;
    public final Object lock = new Object();
    public final ArrayDeque queue = new ArrayDeque();
    public Runnable active;

    public SerialExecutor(TaskExecutor executor) {
        delegate = executor;
    }

    public final void scheduleNext() {
        synchronized (lock) {
            Runnable next = (Runnable) queue.poll();
            active = next;
            if (next != null) delegate.execute(next);
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (lock) {
            queue.add(new DispatchRunnable(0, this, command));
            // For A then B: A starts at once, and B waits in the queue until A's wrapper calls
            // scheduleNext.
            if (active == null) scheduleNext();
        }
    }
}
