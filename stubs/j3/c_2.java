// Stand-in (not the app's code): lifecycle's CreationExtras under its obfuscated name: a = the map of
// extras, a(key) = the value of a key (j3.b_2 = CreationExtras.Key).
package j3;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class c_2 {
    public final Map<b_2, Object> a = new LinkedHashMap<>();

    public abstract Object a(b_2 key);
}
