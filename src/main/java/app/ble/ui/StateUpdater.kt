/*
 * Applies a text value to a Compose state in one of several ways, chosen by the integer kind, when
 * invoked as a callback. It can toggle the text in a set, append it to a text field, assign it
 * outright, or use it as language tags for the app locale. The dialog form of the constructor also
 * closes a dialog state on each invoke.
 */
package app.ble.ui

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.LocaleListCompat

class StateUpdater(private val text: String?, private val stateHolder: MutableState<Any?>, private val kind: Int) : Function0<Unit> {
    private var dialog: MutableState<Boolean>? = null

    /** The dialog's shape: [dialog] closes as the text is applied to [stateHolder]. */
    @Suppress("UNCHECKED_CAST")
    constructor(text: String?, dialog: MutableState<Boolean>, stateHolder: MutableState<String?>, kind: Int) :
        this(text, stateHolder as MutableState<Any?>, kind) {
        this.dialog = dialog
    }

    private fun applyText() {
        when (kind) {
            0 -> {
                // Toggles membership: with the set {"a"}, text "a" gives {} and text "b" gives
                // {"a", "b"}.
                val currentSet = stateHolder.value as Set<String?>
                stateHolder.value = if (currentSet.contains(text)) {
                    (stateHolder.value as Set<String?>) - text
                } else {
                    (stateHolder.value as Set<String?>) + text
                }
            }
            1 -> {
                // Appends the text, which must be non-null, and puts the cursor at the end. For
                // example, "ab" plus "c" gives "abc" with the cursor at 3.
                val currentFieldValue = stateHolder.value as TextFieldValue
                val newText = (stateHolder.value as TextFieldValue).text + text
                val pos = (stateHolder.value as TextFieldValue).text.length + text!!.length
                stateHolder.value = currentFieldValue.copy(newText, TextRange(pos, pos))
            }
            2 -> stateHolder.value = text
            // Kinds 3 and 4 act the same way. They clear the Boolean state, then set the app
            // locales from the text as language tags, or use an empty locale list when the text is
            // null.
            3 -> {
                stateHolder.value = false
                val localeList = if (text == null) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(text)
                AppCompatDelegate.setApplicationLocales(localeList)
            }
            4 -> {
                stateHolder.value = false
                val localeList2 = if (text == null) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(text)
                AppCompatDelegate.setApplicationLocales(localeList2)
            }
            5 -> {
                stateHolder.value = text
            }
            else -> {
                stateHolder.value = text
            }
        }
    }

    override fun invoke() {
        // The dialog closes before the text is applied. With the primary constructor there is no
        // dialog and this line has no effect.
        dialog?.value = false
        applyText()
    }
}
