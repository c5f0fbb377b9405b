// Stand-in (not the app's code): androidx.navigation.compose under the obfuscated names the decompiled
// code uses: the real-name navigators and destinations (their obfuscated members are on them).
package n3

typealias i_2 = androidx.navigation.compose.ComposeNavigator
typealias h_2 = androidx.navigation.compose.ComposeNavigator.Destination
typealias n_2 = androidx.navigation.compose.DialogNavigator
typealias m_2 = androidx.navigation.compose.DialogNavigator.Destination
