// Stand-in for androidx.core's PrecomputedTextCompat (not the real library): only its Params, the
// text layout parameters of a TextView (paint, direction, break strategy, hyphenation).
package androidx.core.text

import android.text.PrecomputedText
import android.text.TextDirectionHeuristic
import android.text.TextPaint

class PrecomputedTextCompat private constructor() {
    class Params(
        val textPaint: TextPaint,
        val textDirection: TextDirectionHeuristic?,
        val breakStrategy: Int,
        val hyphenationFrequency: Int,
    ) {
        constructor(wrapped: PrecomputedText.Params) :
            this(wrapped.textPaint, wrapped.textDirection, wrapped.breakStrategy, wrapped.hyphenationFrequency)
    }
}
