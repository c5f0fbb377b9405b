// Stand-in (not the app's code) for the profile installer's executor: runs each task on a
// background thread of its own.
package m;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        new Thread(command, "profile-installer").start();
    }
}
