// Stand-in (not the app's code): Compose UI's TextAlign under its obfuscated name, boxed from its Int
// value (5 = Start ... 6 = End); it is the real-name TextAlign.
package g2

typealias l_2 = androidx.compose.ui.text.style.TextAlign
