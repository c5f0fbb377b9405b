// Stand-in (not the app's code): NanoHTTPD's Response.Status under the obfuscated name u5.i_2: the
// statuses the app answers with.
package u5;

import fi.iki.elonen.NanoHTTPD;

public final class i_2 {
    public static final NanoHTTPD.Response.Status OK = NanoHTTPD.Response.Status.OK;
    public static final NanoHTTPD.Response.Status BAD_REQUEST = NanoHTTPD.Response.Status.BAD_REQUEST;
    public static final NanoHTTPD.Response.Status NOT_FOUND = NanoHTTPD.Response.Status.NOT_FOUND;
    public static final NanoHTTPD.Response.Status INTERNAL_ERROR = NanoHTTPD.Response.Status.INTERNAL_ERROR;

    private i_2() {
    }
}
