/*
 * Serves as the decorationBox lambda of an outlined text field. The field calls it with its inner
 * text field, and it forwards that, with the label, placeholder, icons, prefix, suffix, supporting
 * text and colors, to OutlinedTextFieldDefaults.DecorationBox, whose container draws the outline
 * through ContainerBox in the given shape. The two branches differ only in how the shown string is
 * read from text, so the text passed in must match variant.
 */
package app.gnss

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

// Decoration box of an outlined text field: variant 0 holds a String value, any other a TextFieldValue.
// flagsA, flagsB and flagsC are the change flags captured from the enclosing composable.
@OptIn(ExperimentalMaterial3Api::class)
class TextFieldContent(
    private val text: Any,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val label: @Composable (() -> Unit)?,
    private val placeholder: @Composable (() -> Unit)?,
    private val leadingContent: @Composable (() -> Unit)?,
    private val trailingContent: @Composable (() -> Unit)?,
    private val prefix: @Composable (() -> Unit)?,
    private val suffix: @Composable (() -> Unit)?,
    private val supportingText: @Composable (() -> Unit)?,
    private val colors: TextFieldColors,
    private val flagsA: Int,
    private val flagsB: Int,
    private val flagsC: Int,
    private val shape: Shape,
    private val variant: Int
) {
    /**
     * Takes the inner text field that the text field supplies; DecorationBox lays it out with the
     * optional slots and leaves out any slot given as null.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // DecorationBox applies visualTransformation to value and uses the result to tell an empty
        // field from a filled one, which decides where the label sits and whether the placeholder
        // shows.
        when (variant) {
            0 -> {
                // text as String throws ClassCastException if variant 0 was built with a
                // TextFieldValue, and this happens at first composition, not at construction.
                OutlinedTextFieldDefaults.DecorationBox(
                    value = text as String,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = isError,
                    label = label,
                    placeholder = placeholder,
                    leadingIcon = leadingContent,
                    trailingIcon = trailingContent,
                    prefix = prefix,
                    suffix = suffix,
                    supportingText = supportingText,
                    colors = colors,
                    container = {
                        OutlinedTextFieldDefaults.ContainerBox(enabled, isError, interactionSource, colors, shape)
                    }
                )
            }
            else -> {
                // Any variant other than 0, negatives included, lands here; only the plain text of
                // the TextFieldValue is passed, since DecorationBox takes a String, and selection
                // and composition stay with the inner text field.
                OutlinedTextFieldDefaults.DecorationBox(
                    value = (text as TextFieldValue).text,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = isError,
                    label = label,
                    placeholder = placeholder,
                    leadingIcon = leadingContent,
                    trailingIcon = trailingContent,
                    prefix = prefix,
                    suffix = suffix,
                    supportingText = supportingText,
                    colors = colors,
                    container = {
                        OutlinedTextFieldDefaults.ContainerBox(enabled, isError, interactionSource, colors, shape)
                    }
                )
            }
        }
    }
}
