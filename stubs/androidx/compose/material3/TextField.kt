// Stand-in for Material3's TextField and OutlinedTextField (not the real library): a vertical
// LinearLayout holding a row of the leading icon, the EditText (see BasicTextField) and the trailing
// icon, then the supporting text. The placeholder's (else the label's) words become the EditText's
// hint. The defaults give plain holders of the colours passed.
@file:JvmName("OutlinedTextFieldKt")
package androidx.compose.material3

import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.LinearNode
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.TextFieldNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import host.LocalFieldHint
import host.hintOf

class TextFieldColors(
    val focusedTextColor: Color,
    val unfocusedTextColor: Color,
    val disabledTextColor: Color,
    val errorTextColor: Color,
    val focusedContainerColor: Color,
    val unfocusedContainerColor: Color,
    val disabledContainerColor: Color,
    val errorContainerColor: Color,
    val cursorColor: Color,
    val errorCursorColor: Color,
    val focusedIndicatorColor: Color,
    val unfocusedIndicatorColor: Color,
    val disabledIndicatorColor: Color,
    val errorIndicatorColor: Color,
    val focusedPlaceholderColor: Color,
    val unfocusedPlaceholderColor: Color,
    val disabledPlaceholderColor: Color,
    val errorPlaceholderColor: Color
) {
    /**
     * Focus never enters these three choices, so they never read the focused, cursor or
     * placeholder colours, whereas Material3 picks the focused set while the field has focus.
     */
    fun textColor(enabled: Boolean, isError: Boolean) = when {
        !enabled -> disabledTextColor; isError -> errorTextColor; else -> unfocusedTextColor
    }
    fun containerColor(enabled: Boolean, isError: Boolean) = when {
        !enabled -> disabledContainerColor; isError -> errorContainerColor; else -> unfocusedContainerColor
    }
    fun indicatorColor(enabled: Boolean, isError: Boolean) = when {
        !enabled -> disabledIndicatorColor; isError -> errorIndicatorColor; else -> unfocusedIndicatorColor
    }
}

@Composable
private fun fieldColors(
    focusedTextColor: Color, unfocusedTextColor: Color, disabledTextColor: Color,
    focusedContainerColor: Color, unfocusedContainerColor: Color, disabledContainerColor: Color,
    cursorColor: Color, focusedIndicator: Color, unfocusedIndicator: Color, disabledIndicator: Color
): TextFieldColors {
    val s = MaterialTheme.colorScheme
    return TextFieldColors(
        focusedTextColor, unfocusedTextColor, disabledTextColor, s.onSurface,
        focusedContainerColor, unfocusedContainerColor, disabledContainerColor, unfocusedContainerColor,
        cursorColor, s.error, focusedIndicator, unfocusedIndicator, disabledIndicator, s.error,
        s.onSurfaceVariant, s.onSurfaceVariant, s.onSurface.copy(alpha = 0.38f), s.onSurfaceVariant
    )
}

object OutlinedTextFieldDefaults {
    val shape: Shape @Composable get() = MaterialTheme.shapes.extraSmall

    @Composable
    fun colors(
        focusedTextColor: Color = MaterialTheme.colorScheme.onSurface,
        unfocusedTextColor: Color = MaterialTheme.colorScheme.onSurface,
        disabledTextColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        focusedContainerColor: Color = Color.Transparent,
        unfocusedContainerColor: Color = Color.Transparent,
        disabledContainerColor: Color = Color.Transparent,
        cursorColor: Color = MaterialTheme.colorScheme.primary,
        focusedBorderColor: Color = MaterialTheme.colorScheme.primary,
        unfocusedBorderColor: Color = MaterialTheme.colorScheme.outline,
        disabledBorderColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
    ) = fieldColors(focusedTextColor, unfocusedTextColor, disabledTextColor, focusedContainerColor, unfocusedContainerColor,
        disabledContainerColor, cursorColor, focusedBorderColor, unfocusedBorderColor, disabledBorderColor)

    /** The decoration around an inner text field: icons beside it, its words as the field's hint. */
    @Composable
    fun DecorationBox(
        value: String,
        innerTextField: @Composable () -> Unit,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: VisualTransformation,
        interactionSource: InteractionSource,
        isError: Boolean = false,
        label: (@Composable () -> Unit)? = null,
        placeholder: (@Composable () -> Unit)? = null,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        prefix: (@Composable () -> Unit)? = null,
        suffix: (@Composable () -> Unit)? = null,
        supportingText: (@Composable () -> Unit)? = null,
        colors: TextFieldColors = colors(),
        contentPadding: PaddingValues = PaddingValues(16.dp),
        container: @Composable () -> Unit = { ContainerBox(enabled, isError, interactionSource, colors) }
    ) {
        val hint = hintOf(placeholder) ?: hintOf(label)
        LinearNode(LinearLayout.VERTICAL, Modifier, Gravity.NO_GRAVITY, 0.dp) {
            container()
            LinearNode(LinearLayout.HORIZONTAL, Modifier.fillMaxWidth(), Gravity.CENTER_VERTICAL, 0.dp) {
                leadingIcon?.invoke()
                prefix?.invoke()
                LinearNode(LinearLayout.VERTICAL, Modifier.then(LayoutWeightElement(1f, true)), Gravity.NO_GRAVITY, 0.dp) {
                    CompositionLocalProvider(LocalFieldHint provides hint, content = innerTextField)
                }
                suffix?.invoke()
                trailingIcon?.invoke()
            }
            supportingText?.invoke()
        }
    }

    /** The outline of the field (its border colour and shape; nothing is drawn here). */
    @Composable
    fun ContainerBox(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        colors: TextFieldColors,
        shape: Shape = OutlinedTextFieldDefaults.shape
    ) {
    }
}

object TextFieldDefaults {
    val shape: Shape @Composable get() = RoundedCornerShape(4.dp)

    @Composable
    fun colors(
        focusedTextColor: Color = MaterialTheme.colorScheme.onSurface,
        unfocusedTextColor: Color = MaterialTheme.colorScheme.onSurface,
        disabledTextColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        focusedContainerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        unfocusedContainerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        disabledContainerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        cursorColor: Color = MaterialTheme.colorScheme.primary,
        focusedIndicatorColor: Color = MaterialTheme.colorScheme.primary,
        unfocusedIndicatorColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledIndicatorColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    ) = fieldColors(focusedTextColor, unfocusedTextColor, disabledTextColor, focusedContainerColor, unfocusedContainerColor,
        disabledContainerColor, cursorColor, focusedIndicatorColor, unfocusedIndicatorColor, disabledIndicatorColor)
}

@Composable
private fun FieldLayout(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    isError: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    shape: Shape,
    colors: TextFieldColors,
    outlined: Boolean
) {
    // The label is never drawn as a floating label: only its words can reach the hint, and only
    // when the placeholder gives none, whereas Material3 shows the label above or inside the
    // field.
    val hint = hintOf(placeholder) ?: hintOf(label)
    // Only the outlined form gets a border; the filled TextField draws no indicator line, whereas
    // Material3 draws one along its bottom edge.
    ContainerNode(
        modifier, LinearLayout.VERTICAL, Gravity.NO_GRAVITY, colors.containerColor(enabled, isError), shape,
        if (outlined) BorderStroke(1.dp, colors.indicatorColor(enabled, isError)) else null, null, enabled,
        colors.textColor(enabled, isError)
    ) {
        LinearNode(LinearLayout.HORIZONTAL, Modifier.fillMaxWidth(), Gravity.CENTER_VERTICAL, 0.dp) {
            leadingIcon?.invoke()
            // Of the visual transformations only PasswordVisualTransformation has an effect,
            // passed on as a flag; any other is ignored, whereas Material3 applies whatever
            // transformation is given.
            TextFieldNode(text, onTextChange, Modifier.then(LayoutWeightElement(1f, true)), enabled, readOnly, textStyle,
                colors.textColor(enabled, isError), keyboardOptions, singleLine, minLines, maxLines,
                visualTransformation is PasswordVisualTransformation, hint)
            trailingIcon?.invoke()
        }
        supportingText?.invoke()
    }
}

/**
 * keyboardActions and interactionSource are accepted and dropped, so an IME action runs no
 * callback here, whereas Material3 runs the matching KeyboardActions callback.
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors()
) = FieldLayout(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
    supportingText, isError, visualTransformation, keyboardOptions, singleLine, maxLines, minLines, shape, colors, true)

/**
 * The selection and composition of value are dropped: each edit reports a TextFieldValue whose
 * cursor sits at the end of the new text, whereas Material3 reports the field's real selection.
 */
@Composable
fun OutlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors()
) = FieldLayout(value.text, { onValueChange(TextFieldValue(it, TextRange(it.length))) }, modifier, enabled, readOnly, textStyle,
    label, placeholder, leadingIcon, trailingIcon, supportingText, isError, visualTransformation, keyboardOptions, singleLine,
    maxLines, minLines, shape, colors, true)

@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = TextFieldDefaults.shape,
    colors: TextFieldColors = TextFieldDefaults.colors()
) = FieldLayout(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
    supportingText, isError, visualTransformation, keyboardOptions, singleLine, maxLines, minLines, shape, colors, false)
