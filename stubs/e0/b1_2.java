// Stand-in (not the app's code): a "$WhenMappings" holder of the copied text code: the switch index of
// each text-field handle (c0.p0_2 ordinal -> 1 SelectionStart, 2 SelectionEnd, 3 Cursor).
package e0;

public final class b1_2 {
    public static final int[] $SwitchMap$c0$p0_2 = map();

    private b1_2() {
    }

    static int[] map() {
        int[] map = new int[c0.p0_2.values().length];
        map[c0.p0_2.SelectionStart.ordinal()] = 1;
        map[c0.p0_2.SelectionEnd.ordinal()] = 2;
        map[c0.p0_2.Cursor.ordinal()] = 3;
        return map;
    }
}
