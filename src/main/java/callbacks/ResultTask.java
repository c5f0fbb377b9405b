package callbacks;

import app.engine.TtsManager;

/**
 * A posted retry; kind 15 starts the speech engine of a TtsManager again.
 */
public final class ResultTask implements Runnable {
    public final Object target;
    public final int kind;

    public ResultTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 15) {
            ((TtsManager) target).initEngine();
        }
    }
}
