// Stand-in (not the app's code): NanoHTTPD's Response under the obfuscated name u5.j_2: a response of
// totalBytes from data (a fixed length; -1 sends it chunked).
package u5;

import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

public final class j_2 extends NanoHTTPD.Response {
    public j_2(NanoHTTPD.Response.IStatus status, String mimeType, InputStream data, long totalBytes) {
        super(status, mimeType, data, totalBytes);
    }
}
