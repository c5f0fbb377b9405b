// Stand-in (not the app's code): Compose's TextFieldValue under the project-style package input.
package input

typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
