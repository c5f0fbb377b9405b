// Stand-in (not the app's code): activity names under the obfuscated package h. m_2 is the
// ComponentActivity (the app's activities' base).
package h

typealias m_2 = androidx.activity.ComponentActivity
