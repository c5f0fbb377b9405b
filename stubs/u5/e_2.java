// Stand-in (not the app's code): NanoHTTPD's HTTPSession under the obfuscated name u5.e_2, as the app
// reads its fields: c = the body's input stream, f = the URI, g = the method (its ordinal + 1, as the
// shrinker unboxed the enum: 1 GET, 3 POST), h = the query parameters, i = the headers (lower-case names).
package u5;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public final class e_2 {
    public final InputStream c;
    public final String f;
    public final int g;
    public final Map<String, List<String>> h;
    public final Map<String, String> i;

    e_2(NanoHTTPD.IHTTPSession session) {
        this.c = session.getInputStream();
        this.f = session.getUri();
        this.g = session.getMethod() == null ? 0 : session.getMethod().ordinal() + 1;
        this.h = session.getParameters();
        this.i = session.getHeaders();
    }
}
