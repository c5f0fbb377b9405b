// Stand-in (not the app's code): androidx.activity's OnContextAvailableListener under a project-style
// name. The Activity tells its listeners once, in onCreate before its content is made.
package app.activity;

public interface ContextAvailableListener {
    void onContextAvailable();
}
