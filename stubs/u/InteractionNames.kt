// Stand-in (not the app's code): Compose foundation's interaction sources under obfuscated names: the
// real-name MutableInteractionSource (l_2) and its implementation class (m_2).
package u

typealias l_2 = androidx.compose.foundation.interaction.MutableInteractionSource
typealias m_2 = androidx.compose.foundation.interaction.MutableInteractionSource
