// Stand-in for Compose foundation's BasicTextField (not the real library): an EditText whose edits
// reach onValueChange. Text set from the caller's state is written into the EditText only when it
// differs, with the watcher muted meanwhile, so state and view never echo each other.
@file:JvmName("BasicTextFieldKt")
package androidx.compose.foundation.text

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import host.TextViews
import host.ViewApplier
import host.Views
import host.hostContext

class KeyboardOptions(
    val capitalization: Int = 0,
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Default
) {
    /**
     * Equality compares only keyboardType and imeAction in this stub, so options differing only in
     * capitalization or autoCorrect count as equal, unlike Compose, which compares every option.
     */
    override fun equals(other: Any?) = other is KeyboardOptions && other.keyboardType == keyboardType && other.imeAction == imeAction
    override fun hashCode() = keyboardType.hashCode()

    companion object {
        val Default = KeyboardOptions()
    }
}

/**
 * This stub holds only onDone and onSend, and no field ever invokes them, unlike Compose, which
 * also has onGo, onNext, onPrevious and onSearch and runs the matching action on the IME key.
 */
class KeyboardActions(val onDone: (KeyboardActionScope.() -> Unit)? = null, val onSend: (KeyboardActionScope.() -> Unit)? = null) {
    companion object {
        val Default = KeyboardActions()
    }
}

interface KeyboardActionScope

private class Watcher(private val view: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val info = Views.info(view)
        if (!info.settingText) info.onValueChange?.invoke(s?.toString().orEmpty())
    }
}

/** The EditText under every text field stand-in. */
@Composable
fun TextFieldNode(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    textColor: Color,
    keyboardOptions: KeyboardOptions,
    singleLine: Boolean,
    minLines: Int,
    maxLines: Int,
    password: Boolean,
    hint: String?
) {
    val fieldHint = host.LocalFieldHint.current
    val context = hostContext()
    ComposeNode<EditText, ViewApplier>(
        factory = { EditText(context).also { it.addTextChangedListener(Watcher(it)) } },
        update = {
            set(onTextChange) { Views.info(this).onValueChange = it }
            set(listOf(keyboardOptions.keyboardType, singleLine, password, minLines, maxLines)) {
                // Only keyboardType reaches the EditText here; imeAction, capitalization and
                // autoCorrect are not applied, unlike Compose.
                var type = keyboardOptions.keyboardType.inputType
                if (password) type = if (type and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_NUMBER)
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                if (!singleLine && type and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT) type = type or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                val info = Views.info(this)
                info.settingText = true
                inputType = type
                if (singleLine) setSingleLine(true) else { setMinLines(minLines); setMaxLines(maxLines) }
                info.settingText = false
            }
            set(text) {
                if (this.text.toString() != it) {
                    val info = Views.info(this)
                    info.settingText = true
                    setText(it)
                    setSelection(it.length)
                    info.settingText = false
                }
            }
            set(enabled) { isEnabled = it }
            set(readOnly) { isFocusable = !it; isFocusableInTouchMode = !it }
            set(textStyle) { TextViews.style(this, it, textColor) }
            set(textColor) { TextViews.style(this, textStyle, it) }
            set(hint ?: fieldHint) { this.hint = it }
            set(modifier) { Views.apply(this, it) }
        }
    )
}

@Composable
fun BasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource? = null,
    cursorBrush: Brush = SolidColor(Color.Black),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() }
) {
    // keyboardActions, onTextLayout, interactionSource and cursorBrush are ignored here, and
    // visualTransformation only decides whether input is masked as a password, unlike Compose,
    // which applies any transformation.
    decorationBox {
        TextFieldNode(value, onValueChange, modifier, enabled, readOnly, textStyle, Color.Unspecified, keyboardOptions,
            singleLine, minLines, maxLines, visualTransformation is PasswordVisualTransformation, null)
    }
}

@Composable
fun BasicTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource? = null,
    cursorBrush: Brush = SolidColor(Color.Black),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() }
) {
    decorationBox {
        // Each edit is reported with the cursor at the end of the text, and the caller's selection
        // is never applied, unlike Compose, which passes the real selection both ways.
        TextFieldNode(value.text, { onValueChange(TextFieldValue(it, TextRange(it.length))) }, modifier, enabled, readOnly,
            textStyle, Color.Unspecified, keyboardOptions, singleLine, minLines, maxLines,
            visualTransformation is PasswordVisualTransformation, null)
    }
}
