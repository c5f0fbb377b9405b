// Stand-in (not the app's code): SkippableUpdater under its obfuscated name. The real one is a value
// class over the Composer: the constructor boxes it, a() is the constructor (the Composer itself), b()
// the Updater constructor (the Composer itself). The materializer lambdas that receive it take the
// composer from it (see composer(Object)).
package j0;

import androidx.compose.runtime.Composer;

public class v2_2 {
    public final Composer composer;

    public v2_2(Composer composer) {
        this.composer = composer;
    }

    public static Composer a(Composer composer) {
        return composer;
    }

    public static Composer b(Composer composer) {
        return composer;
    }

    /** The composer of an updater in any of its forms: a box, the Composer itself, or the real SkippableUpdater. */
    public static Composer composer(Object updater) {
        if (updater instanceof v2_2) return ((v2_2) updater).composer;
        if (updater instanceof androidx.compose.runtime.SkippableUpdater) {
            try {
                return (Composer) updater.getClass().getMethod("unbox-impl").invoke(updater);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return (Composer) updater;
    }
}
