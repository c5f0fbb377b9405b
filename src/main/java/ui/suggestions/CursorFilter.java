package ui.suggestions;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import adapter.SuggestionsAdapter;

/**
 * Filter that runs suggestion queries for its client. The client must be a SuggestionsAdapter, and
 * publishResults also casts it to CharacteristicInfo.
 */
public final class CursorFilter extends Filter {
    public CursorFilterClient client;

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        return ((SuggestionsAdapter) this.client).convertToString((Cursor) obj);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        String string;
        Cursor runQueryOnBackgroundThread = null;
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.client;
        if (charSequence != null) {
            string = charSequence.toString();
        } else {
            // A null constraint is queried as an empty string, so the query always receives a
            // non-null string.
            string = "";
        }
        View view = suggestionsAdapter.view;
        // Only query while the view is actually shown
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                runQueryOnBackgroundThread = suggestionsAdapter.runQueryOnBackgroundThread(suggestionsAdapter.state, string);
                if (runQueryOnBackgroundThread != null) {
                    // getCount runs inside the try, so a failure while the cursor loads is caught
                    // and logged here.
                    runQueryOnBackgroundThread.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                if (runQueryOnBackgroundThread != null) {
                    runQueryOnBackgroundThread.close();
                }
                runQueryOnBackgroundThread = null;
            }
        } else {
            runQueryOnBackgroundThread = null;
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (runQueryOnBackgroundThread != null) {
            filterResults.count = runQueryOnBackgroundThread.getCount();
            filterResults.values = runQueryOnBackgroundThread;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorFilterClient cursorFilterClient = this.client;
        Cursor cursor = ((CharacteristicInfo) cursorFilterClient).cursor;
        Object obj = filterResults.values;
        // A null result (hidden view or failed query) keeps the current cursor. The same cursor is
        // not swapped in again.
        if (obj != null && obj != cursor) {
            Cursor newCursor = (Cursor) obj;
            ((SuggestionsAdapter) cursorFilterClient).changeCursor(newCursor);
        }
    }
}
