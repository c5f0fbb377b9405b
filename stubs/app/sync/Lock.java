// Stand-in (not the app's code): the runtime's SynchronizedObject under the app's name: a plain monitor
// for synchronized blocks.
package app.sync;

public class Lock {
    public Lock(int unused) {
    }
}
