// Stand-in (not the app's code): NanoHTTPD's ClientHandler under the obfuscated name u5.a_2, as the
// app's stop reads it: a = the served library's handler, b = its input stream, e = its socket.
package u5;

import java.io.InputStream;
import java.net.Socket;

import fi.iki.elonen.NanoHTTPD;

public final class a_2 {
    public final NanoHTTPD.ClientHandler a;
    public final InputStream b;
    public final Socket e;

    a_2(NanoHTTPD.ClientHandler handler, InputStream input, Socket socket) {
        this.a = handler;
        this.b = input;
        this.e = socket;
    }
}
