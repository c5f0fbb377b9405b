// Stand-in (not the app's code): StructuralEqualityPolicy under a project-style name (= j0.v3_2).
package app.compose;

public final class StructuralPolicy {
    public static final androidx.compose.runtime.SnapshotMutationPolicy INSTANCE = j0.v3_2.a;

    private StructuralPolicy() {
    }
}
