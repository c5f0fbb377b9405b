// Stand-in (not the app's code): the R8 bag c0.k1_2 under a second obfuscated name; its members are
// c0.k1_2's (mutableStateOf J, updateChangedFlags V ...).
package app.settings.ui;

public class k1_2 extends c0.k1_2 {
    protected k1_2() {
    }
}
