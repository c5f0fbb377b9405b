/*
 * Sorts a network exception into a small integer category according to its type.
 */
package app.serial;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ErrorClassifier {
    public static final int CATEGORY_CONNECTION = 1;
    public static final int CATEGORY_DNS = 3;
    public static final int CATEGORY_TIMEOUT = 2;
    public static final int CATEGORY_UNKNOWN = 5;

    // Maps a network failure to its error category code.
    public static int classify(Throwable error) {
        // Checks run in this order: SocketTimeoutException gives 2, then ConnectException gives 1,
        // then UnknownHostException or NoRouteToHostException gives 3. Anything else, including
        // null, gives 5, and code 4 is never returned.
        return error instanceof SocketTimeoutException ? CATEGORY_TIMEOUT
                : error instanceof ConnectException ? CATEGORY_CONNECTION
                : error instanceof UnknownHostException || error instanceof NoRouteToHostException ? CATEGORY_DNS
                : CATEGORY_UNKNOWN;
    }
}
