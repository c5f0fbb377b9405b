// Stand-in (not the app's code): StructuralEqualityPolicy under a project-style name (= j0.v3_2).
package app.compose;

public final class SnapshotPolicy {
    public static final androidx.compose.runtime.SnapshotMutationPolicy instance = j0.v3_2.a;
    public static final androidx.compose.runtime.SnapshotMutationPolicy STRUCTURAL = j0.v3_2.a;

    private SnapshotPolicy() {
    }
}
