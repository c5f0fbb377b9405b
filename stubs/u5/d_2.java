// Stand-in (not the app's code): NanoHTTPD's DefaultAsyncRunner under the obfuscated name u5.d_2: each
// client handler runs on its own daemon thread; b = the running handlers (u5.a_2), which the app's
// stop closes.
package u5;

import java.io.InputStream;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoHTTPD;

public final class d_2 implements NanoHTTPD.AsyncRunner {
    public final List<a_2> b = new CopyOnWriteArrayList<>();
    private final Map<NanoHTTPD.ClientHandler, a_2> made = Collections.synchronizedMap(new WeakHashMap<>());
    private long requestCount;

    void register(NanoHTTPD.ClientHandler handler, InputStream input, Socket socket) {
        made.put(handler, new a_2(handler, input, socket));
    }

    @Override
    public void exec(NanoHTTPD.ClientHandler handler) {
        a_2 running = made.remove(handler);
        b.add(running != null ? running : new a_2(handler, null, null));
        Thread thread = new Thread(handler);
        thread.setDaemon(true);
        thread.setName("NanoHttpd Request Processor (#" + (++requestCount) + ")");
        thread.start();
    }

    @Override
    public void closed(NanoHTTPD.ClientHandler handler) {
        b.removeIf(running -> running.a == handler);
    }

    @Override
    public void closeAll() {
        for (a_2 running : b) {
            running.a.close();
        }
    }
}
