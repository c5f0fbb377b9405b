// Stand-in (not the app's code): the empty saved state (AbsSavedState.EMPTY_STATE): it stands for a
// missing parent state.
package app.savedstate;

public final class EmptyState extends SavedStateBase {
    public EmptyState() {
        super();
    }
}
