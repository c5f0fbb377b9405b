// Stand-in (not the app's code): StructuralEqualityPolicy under its obfuscated name; a = the real
// structural equality policy.
package j0;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class v3_2 {
    public static final SnapshotMutationPolicy a = SnapshotStateKt.structuralEqualityPolicy();

    private v3_2() {
    }
}
