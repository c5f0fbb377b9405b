// Stand-in (not the app's code): the cursor part of a CursorAdapter under a project-style name: the
// cursor shown, and its swap.
package ui.suggestions;

import android.database.Cursor;

public abstract class CharacteristicInfo implements CursorFilterClient {
    public Cursor cursor;

    /** Shows [newCursor] instead of the current cursor, which is closed. */
    public void changeCursor(Cursor newCursor) {
        if (newCursor == cursor) return;
        Cursor old = cursor;
        cursor = newCursor;
        if (old != null) old.close();
    }
}
