// Stand-in (not the app's code): Compose UI's semantics under obfuscated names. u_2 is the real-name
// SemanticsPropertyReceiver and k_2.a the real-name Modifier.semantics; i_2 is a SemanticsConfiguration
// (a map of keys to values) that the app's semantics lambdas fill; q_2 holds the popup and dialog keys.
// Semantics are not collected here (the view tree's own text and content descriptions serve instead).
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package t1

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

typealias u_2 = SemanticsPropertyReceiver

/** SemanticsPropertyKey */
class Key(@JvmField val name: String) {
    override fun toString() = "SemanticsPropertyKey: $name"

    /** The delegate's setter: the value under this key, when the receiver is a configuration. */
    fun setValue(thisRef: SemanticsPropertyReceiver, property: kotlin.reflect.KProperty<*>, value: Any?) {
        (thisRef as? i_2)?.d(this, value)
    }
}

/** SemanticsConfiguration: d = set; i = isClearingSemantics, e = isMergingSemanticsOfDescendants */
class i_2 : SemanticsPropertyReceiver {
    private val values = LinkedHashMap<Any?, Any?>()
    @JvmField var i: Boolean = false
    @JvmField var e: Boolean = false

    fun d(key: Any?, value: Any?) {
        values[key] = value
    }

    operator fun get(key: Any?): Any? = values[key]
}

/** SemanticsModifierKt: a = Modifier.semantics(mergeDescendants, properties) */
object k_2 {
    @JvmStatic fun a(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}

/** SemanticsProperties: r = IsPopup, q = IsDialog */
object q_2 {
    @JvmField val r = Key("IsPopup")
    @JvmField val q = Key("IsDialog")
}

/** SemanticsPropertiesKt: d = role (set on the receiver when it is a configuration) */
object s_2 {
    private val ROLE = Key("Role")

    @JvmStatic fun d(receiver: SemanticsPropertyReceiver, role: Int) {
        (receiver as? i_2)?.d(ROLE, role)
    }
}
