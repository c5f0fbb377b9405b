// Stand-in (not the app's code): the data-class hashCode steps that R8 outlined into this class;
// each folds one field into the running hash as (acc + hash(value)) * multiplier.
package app.ui.layout;

public final class ComposeLayoutKt {
    private ComposeLayoutKt() {
    }

    public static int booleanHashStep(boolean value, int acc, int multiplier) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static int stringHashStep(String value, int acc, int multiplier) {
        return (acc + java.util.Objects.hashCode(value)) * multiplier;
    }
}
