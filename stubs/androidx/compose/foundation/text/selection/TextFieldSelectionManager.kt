// Stand-in for Compose foundation's TextFieldSelectionManager (not the real library): only its
// selection mode, which copied library code enters and leaves.
package androidx.compose.foundation.text.selection

class TextFieldSelectionManager {
    var isInSelectionMode: Boolean = false
        private set

    fun enterSelectionMode() { isInSelectionMode = true }
    fun exitSelectionMode() { isInSelectionMode = false }
}
