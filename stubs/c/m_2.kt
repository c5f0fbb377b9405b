// Stand-in (not the app's code): activity-compose's ManagedActivityResultLauncher under its obfuscated
// name; g0 = launch.
package c

typealias m_2<I, O> = androidx.activity.compose.ManagedActivityResultLauncher<I, O>
