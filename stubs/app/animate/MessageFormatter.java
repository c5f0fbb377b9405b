// Stand-in (not the app's code): Kotlin's outlined string concatenation of several values under a
// project-style name: concat(a, b, ...) joins String.valueOf of each.
package app.animate;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
