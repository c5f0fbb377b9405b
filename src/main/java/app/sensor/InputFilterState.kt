package app.sensor

import androidx.compose.runtime.MutableState

/** Upper-cases, keeps letters and digits, limits to 32 characters and groups them with dashes. */
internal fun filterAlphanumericUpper(text: String): String =
    text.uppercase().filter { it.isLetterOrDigit() }.take(32).chunked(4).joinToString("-")

internal fun setFieldText(state: MutableState<String>, text: String) { state.value = text }

internal fun <T> setStateValue(state: MutableState<T>, value: T) { state.value = value }

/** Input longer than 500 characters is ignored. */
internal fun setLimitedText(state: MutableState<String>, text: String) {
    if (text.length <= 500) state.value = text
}

/**
 * Existing dashes are dropped before regrouping, so "ab-cd ef12345" becomes "ABCD-EF12-345".
 */
internal fun setCodeText(state: MutableState<String>, text: String) {
    state.value = filterAlphanumericUpper(text)
}

/** Keeps only digits; input longer than [maxLength] is ignored. */
internal fun setDigitsText(state: MutableState<String>, text: String, maxLength: Int) {
    // The limit counts the raw text, so with maxLength 4 the input "1a2b3" is rejected although it
    // has only three digits.
    if (text.length <= maxLength) state.value = text.filter { it.isDigit() }
}

/** Keeps only digits and spaces; input longer than 800 characters is ignored. */
internal fun setDigitsAndSpacesText(state: MutableState<String>, text: String) {
    if (text.length <= 800) state.value = text.filter { it.isDigit() || it == ' ' }
}

/** Keeps at most the first five digits. */
internal fun setTruncatedDigits(state: MutableState<String>, text: String) {
    state.value = text.filter { it.isDigit() }.take(5)
}
