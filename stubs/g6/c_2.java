// Stand-in (not the app's code): kotlin.collections.MapsKt / kotlin.io.FilesKt members under the
// obfuscated name g6.c_2; each hands on to the real Kotlin function.
package g6;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public class c_2 {
    /** mapOf(vararg pairs) */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> O1(v5.h_2<? extends K, ? extends V>[] pairs) {
        Pair<K, V>[] real = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            real[i] = new Pair<>(pairs[i].b, pairs[i].e);
        }
        return kotlin.collections.MapsKt.mapOf(real);
    }

    /** toMutableMap */
    public static <K, V> LinkedHashMap<K, V> U1(Map<? extends K, ? extends V> map) {
        return (LinkedHashMap<K, V>) kotlin.collections.MapsKt.toMutableMap(map);
    }

    /** File.copyTo(target) */
    public static File L1(File source, File target) {
        return kotlin.io.FilesKt.copyTo(source, target, false, 8192);
    }
}
