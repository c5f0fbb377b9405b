// Stand-in (not the app's code): Compose UI pieces under the names of the app's shared modifier lambdas
// (app.ui2.ModifierActionLambda, ValueProviderLambda): DrawScope and DrawContentHost are the real-name
// draw scopes, SizeValue the box of a packed Size (y0.f_2), SemanticsScope the semantics receiver;
// SemanticsKey.propertyKey is the ProgressBarRangeInfo key, SemanticsKeys.delegatedProperties the
// semantics properties as delegated (stateDescription, progressBarRangeInfo) and PropertyValue a
// ProgressBarRangeInfo (DEFAULT = indeterminate).
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
typealias DrawContentHost = androidx.compose.ui.graphics.drawscope.ContentDrawScope
typealias SizeValue = y0.f_2
typealias SemanticsScope = SemanticsPropertyReceiver

object SemanticsKey {
    @JvmField val propertyKey = t1.Key("ProgressBarRangeInfo")
}

object SemanticsKeys {
    @JvmField val delegatedProperties: Array<KProperty<*>> = arrayOf(
        MutablePropertyReference1Impl(SemanticsKeys::class.java, "stateDescription", "getStateDescription(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Ljava/lang/String;", 1),
        MutablePropertyReference1Impl(SemanticsKeys::class.java, "progressBarRangeInfo", "getProgressBarRangeInfo(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Ljava/lang/Object;", 1),
    )
}

/** ProgressBarRangeInfo(current, range, steps) */
class PropertyValue(val current: Float, val range: ClosedFloatingPointRange<Float>, val steps: Int) {
    companion object {
        @JvmField val DEFAULT = PropertyValue(0f, 0f..0f, 0)
    }
}
