// Stand-in (not the app's code): h3.d_2, the shrinker's merge of two plain RuntimeException
// subclasses (kotlin.NoWhenBranchMatchedException and androidx.startup.StartupException).
package h3;

public final class d_2 extends RuntimeException {
    public d_2() {
        super();
    }

    public d_2(Throwable cause) {
        super(cause);
    }
}
