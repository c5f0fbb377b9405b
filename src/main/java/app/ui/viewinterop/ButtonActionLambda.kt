/*
 * Packs three no-argument callbacks into one class. The public constructors fix [variant] and
 * store their arguments in the untyped slots source, target, firstState and secondState, and
 * invoke casts them back for each variant. Variant 0 builds an InteropViewHolder and returns its
 * layout node. Variant 1 looks up an IR button in the view model's current config and hands the
 * transmit result to f0.a_2.t. Variant 2 writes the chosen button's index, its label and a false
 * flag into three state holders.
 */
package app.ui.viewinterop

import android.content.Context
import android.view.View
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.engine.TransmitResult as IrButtonState
import kotlin.jvm.internal.Lambda

/**
 * Shared no-argument callback:
 * variant 0 creates the view holder and returns its layout node,
 * variant 1 tests the IR button at [index],
 * variant 2 selects the IR button at [index] for editing.
 */
class ButtonActionLambda private constructor(
    private val variant: Int,
    private val index: Int,
    private val source: Any?,
    private val target: Any?,
    private val firstState: Any?,
    private val secondState: Any?
) : Lambda<Any?>(0), () -> Any? {

    constructor(index: Int, context: Context, firstState: androidx.compose.runtime.MutableState<Any?>, secondState: androidx.compose.runtime.MutableState<Any?>, model: GatewayViewModel) :
        this(1, index, context, model, firstState, secondState)

    constructor(index: Int, buttons: List<*>, selectedIndex: j0.m1_2<Any?>, nameState: j0.m1_2<Any?>, flagState: j0.m1_2<Any?>) :
        this(2, index, buttons, selectedIndex, nameState, flagState)

    /**
     * Here the index slot carries compositeKeyHash, which variant 0 passes to the view holder as
     * its last argument.
     */
    constructor(context: Context, factory: (Context) -> View, parent: androidx.compose.runtime.CompositionContext, registry: r0.m_2?, compositeKeyHash: Int) :
        this(0, compositeKeyHash, context, factory, parent, registry)

    fun perform() {
        when (variant) {
            1 -> {
                val model = target as GatewayViewModel
                val context = source as Context
                val store = model.irManager
                // An index past the end of the button list yields null, so INVALID is reported
                // instead of calling transmit.
                val config = (store.config.value as IrConfig).buttons.getOrNull(index) as IrButtonConfig?
                f0.a_2.t(
                    context,
                    firstState as j0.m1_2<Any?>,
                    secondState as j0.m1_2<Any?>,
                    if (config == null) IrButtonState.INVALID else store.transmit(config)
                )
            }
            else -> {
                (target as j0.m1_2<Any?>).value = index
                val nameState = firstState as j0.m1_2<Any?>
                // An out-of-range index still stores the index itself but leaves the name empty.
                val config = (source as List<*>).getOrNull(index) as IrButtonConfig?
                nameState.value = config?.label ?: ""
                (secondState as j0.m1_2<Any?>).value = false
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (variant) {
        0 -> InteropViewHolder(
            source as Context,
            target as (Context) -> View,
            firstState as androidx.compose.runtime.CompositionContext,
            secondState as r0.m_2?,
            index
        ).layoutNode
        1 -> {
            perform()
            Unit
        }
        else -> {
            perform()
            Unit
        }
    }
}
