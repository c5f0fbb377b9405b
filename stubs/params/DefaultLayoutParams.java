// Stand-in for activity-compose's DefaultActivityViewParams (not the app's code): the layout params the
// Compose host view is set as the Activity's content with (wrap content both ways).
package params;

import android.view.ViewGroup;

public final class DefaultLayoutParams {
    public static final ViewGroup.LayoutParams params =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private DefaultLayoutParams() {
    }
}
