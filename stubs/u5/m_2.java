// Stand-in (not the app's code): NanoHTTPD under the obfuscated name u5.m_2, over the served
// org.nanohttpd:nanohttpd, which does the HTTP work. The app's server (app.serial.FileShareServer) serves
// through e(session) and stops by closing what NanoHTTPD keeps private, so these are kept here under
// the names it reads: c = the server socket, e = the listener thread (the one that binds it), f = the
// runner with its client handlers; c(status, mime, text) = newFixedLengthResponse, d = safeClose, h = LOG.
package u5;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import fi.iki.elonen.NanoHTTPD;

public abstract class m_2 extends NanoHTTPD {
    public static final Logger h = Logger.getLogger(NanoHTTPD.class.getName());

    public volatile ServerSocket c;
    public volatile Thread e;
    public final d_2 f = new d_2();

    protected m_2(int port) {
        super(port);
        setAsyncRunner(f);
        setServerSocketFactory(() -> {
            ServerSocket socket = new ServerSocket() {
                @Override
                public void bind(SocketAddress endpoint, int backlog) throws IOException {
                    // NanoHTTPD binds from its listener thread.
                    e = Thread.currentThread();
                    super.bind(endpoint, backlog);
                }
            };
            c = socket;
            return socket;
        });
    }

    /** serve: the app's handler of one request. */
    public abstract j_2 e(e_2 session);

    @Override
    public final Response serve(IHTTPSession session) {
        return e(new e_2(session));
    }

    @Override
    protected ClientHandler createClientHandler(Socket socket, InputStream input) {
        ClientHandler handler = super.createClientHandler(socket, input);
        f.register(handler, input, socket);
        return handler;
    }

    /** newFixedLengthResponse of a text in UTF-8. */
    public static j_2 c(Response.IStatus status, String mimeType, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return new j_2(status, mimeType, new java.io.ByteArrayInputStream(bytes), bytes.length);
    }

    /** safeClose: closes a stream, socket or server socket, logging a failure. */
    public static void d(Object closeable) {
        if (closeable == null) return;
        try {
            if (closeable instanceof Closeable) {
                ((Closeable) closeable).close();
            } else if (closeable instanceof Socket) {
                ((Socket) closeable).close();
            } else if (closeable instanceof ServerSocket) {
                ((ServerSocket) closeable).close();
            } else {
                throw new IllegalArgumentException("Unknown object to close");
            }
        } catch (IOException ex) {
            h.log(Level.SEVERE, "Could not close", ex);
        }
    }
}
