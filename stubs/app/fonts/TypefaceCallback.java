// Stand-in (not the app's code): core's font callback (ResourcesCompat.FontCallback) under a project-style
// name; it is told the typeface once the font has been loaded.
package app.fonts;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceReady(Typeface typeface);
}
