// Stand-in (not the library's code): activity's PickVisualMediaRequest under its obfuscated name; a is
// the media type asked for (f.e_2.a = images only).
package e;

public final class k_2 {
    public Object a = f.e_2.a;
}
