// Stand-in (not the app's code): the font family of shown values (monospace) under the project-style
// holder app.text.FontFamilies.
package app.text

import androidx.compose.ui.text.font.FontFamily

object FontFamilies {
    @JvmField val valueFamily: FontFamily = FontFamily.Monospace
}
