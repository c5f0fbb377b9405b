// Stand-in (not the app's code): StructuralEqualityPolicy under a second obfuscated name (= j0.v3_2).
package app.compose;

public final class v3_2 {
    public static final androidx.compose.runtime.SnapshotMutationPolicy a = j0.v3_2.a;

    private v3_2() {
    }
}
