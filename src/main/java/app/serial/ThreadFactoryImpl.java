/*
 * Thread factory that picks one of two fixed thread names by the kind given at construction.
 */
package app.serial;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryImpl implements ThreadFactory {
    public final int kind;

    public ThreadFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = this.kind;
        switch (i) {
            // Kind 0 makes daemon threads named engine-input-sender, which do not keep the JVM
            // alive. Any other kind names the thread FileShareStateWriter and leaves its daemon
            // status inherited from the creating thread.
            case 0: {
                Thread thread = new Thread(runnable, "engine-input-sender");
                thread.setDaemon(true);
                return thread;
            }
            default: {
                return new Thread(runnable, "FileShareStateWriter");
            }
        }
    }
}
