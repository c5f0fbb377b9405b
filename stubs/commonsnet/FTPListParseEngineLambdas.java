// Stand-in (not the app's code): commons-net's FTPListParseEngine lambda that the shrinker compiled as
// the static FTPListParseEngine.a(engine, entry), which the served jar keeps private: one listing line
// parsed by the engine's own parser (an unparseable line gives null, or a raw FTPFile where the engine
// keeps those), through the engine's public API.
package commonsnet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPListParseEngine;

public final class FTPListParseEngineLambdas {
    private FTPListParseEngineLambdas() {
    }

    public static FTPFile a(FTPListParseEngine engine, String entry) {
        try {
            engine.readServerList(new ByteArrayInputStream(entry.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FTPFile[] files = engine.getNext(1);
        return files.length == 0 ? null : files[0];
    }
}
