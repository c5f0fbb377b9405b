// Stand-in (not the app's code): AppCompat's search suggestions adapter, as ui.suggestions.CursorFilter
// uses it: the search view it serves (view), its searchable (state), the suggestions query against the
// searchable's content provider, and a suggestion row's text.
package adapter;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import ui.suggestions.CharacteristicInfo;

public class SuggestionsAdapter extends CharacteristicInfo {
    public final View view;
    public final SearchableInfo state;

    public SuggestionsAdapter(View view, SearchableInfo state) {
        this.view = view;
        this.state = state;
    }

    /** The searchable's suggestions for [query]; null when it names no suggestions provider. */
    public Cursor runQueryOnBackgroundThread(SearchableInfo searchable, String query) {
        if (searchable == null || searchable.getSuggestAuthority() == null) return null;
        Uri.Builder uri = new Uri.Builder().scheme("content").authority(searchable.getSuggestAuthority());
        if (searchable.getSuggestPath() != null) uri.appendEncodedPath(searchable.getSuggestPath());
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] args = null;
        if (selection != null) {
            args = new String[]{query};
        } else {
            uri.appendPath(query);
        }
        return view.getContext().getContentResolver().query(uri.build(), null, selection, args, null);
    }

    /** The text a suggestion puts into the search field: its query, else its first line. */
    public CharSequence convertToString(Cursor cursor) {
        if (cursor == null) return null;
        for (String column : new String[]{SearchManager.SUGGEST_COLUMN_QUERY, SearchManager.SUGGEST_COLUMN_TEXT_1}) {
            int index = cursor.getColumnIndex(column);
            if (index >= 0 && cursor.getString(index) != null) return cursor.getString(index);
        }
        return null;
    }
}
