// Stand-in (not the library's code): ActivityResultContracts.PickVisualMedia.ImageOnly under its
// obfuscated name (a = the one instance); its MIME type is image/*.
package f;

public final class e_2 {
    public static final e_2 a = new e_2();

    public final String mimeType = "image/*";

    private e_2() {
    }
}
