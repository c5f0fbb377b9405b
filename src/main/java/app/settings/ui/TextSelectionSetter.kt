package app.settings.ui

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

// A text field's selection setter (moved here from SectionContent.kt, whose other sections still lack pieces).

/**
 * Selection callback of a text field: maps the requested range back to the original text
 * and applies it when it lies inside the current text.
 */
internal fun textSelectionSetter(
    state: LegacyTextFieldState,
    manager: TextFieldSelectionManager,
    offsetMapping: OffsetMapping,
    value: TextFieldValue,
    enabled: Boolean,
): (Int, Int, Boolean) -> Boolean = { selectionStart, selectionEnd, relativeToOriginalText ->
    var start = selectionStart
    var end = selectionEnd
    if (!relativeToOriginalText) {
        // Requests in displayed-text coordinates are mapped back, because value.selection and
        // annotatedString are both in original-text offsets.
        start = offsetMapping.transformedToOriginal(start)
        end = offsetMapping.transformedToOriginal(end)
    }
    if (!enabled || (start == value.selection.start && end == value.selection.end)) {
        // A disabled field, or a request equal to the current selection, leaves the state
        // untouched and reports false.
        false
    } else if (minOf(start, end) >= 0 && maxOf(start, end) <= value.annotatedString.length) {
        // A collapsed caret, or a request already in original coordinates, leaves selection mode.
        // Only a non-empty range mapped from displayed text enters it.
        if (relativeToOriginalText || start == end) {
            manager.exitSelectionMode()
        } else {
            manager.enterSelectionMode()
        }
        // The text is kept as is and only the selection is replaced. A reversed range is stored in
        // the order it was given.
        state.onValueChange(TextFieldValue(value.annotatedString, TextRange(start, end)))
        true
    } else {
        // An out-of-bounds request also drops selection mode, so no handles stay on screen for a
        // range that was not applied.
        manager.exitSelectionMode()
        false
    }
}
