// Stand-in (not the app's code): a "$WhenMappings" holder of the copied text code: the switch index of
// each text-field handle (c0.p0_2 ordinal -> 1 SelectionStart, 2 SelectionEnd, 3 Cursor).
package e0;

public final class j0_2 {
    public static final int[] $SwitchMap$c0$p0_2 = b1_2.map();

    private j0_2() {
    }
}
