// Stand-in (not the app's code): another alias of kotlin.jvm.internal.Intrinsics (see z5.Intrinsics).
package continuations;

public class Intrinsics extends z5.Intrinsics {
}
