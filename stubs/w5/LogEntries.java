// Stand-in (not the app's code): the descriptive alias of w5.s_2 (kotlin's EmptyList).
package w5;

import java.util.List;

public class LogEntries {
    public static final List EMPTY = s_2.b;
}
