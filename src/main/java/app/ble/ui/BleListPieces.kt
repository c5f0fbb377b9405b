package app.ble.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ble.BleScanItem
import app.ui.gateway.AboutColors
import com.torsavo.zaltavel.R
import host.Lowered

// The pieces of the paired and favourite device lists (LazyListBuilder, GatewayItemContent) whose
// bodies the tree does not hold, written from their call sites.

/** The device lists' item keys (the address) and content types (none): ConfigSelectorLambda. */
object ItemSelectors {
    @JvmField val firstListKey = ConfigSelectorLambda.DEVICE_ADDRESS
    @JvmField val firstListContentType = ConfigSelectorLambda.NO_VALUE
    @JvmField val secondListKey = ConfigSelectorLambda.DEVICE_ADDRESS_2
    @JvmField val secondListContentType = ConfigSelectorLambda.NO_VALUE_2
}

/** A device row's click ([kind] 0 in the paired list, 1 in the favourites): [onAction] with the device and the kind. */
class ItemClickAction(private val onAction: (BleScanItem, Int) -> Unit, private val item: BleScanItem, private val kind: Int) : () -> Unit {
    override fun invoke() = onAction(item, kind)
}

/**
 * A device row's trailing button: in the paired list ([variant] 0) Unpair, which puts the device in
 * [state] for the page to ask first; in the favourites (any other) a delete that takes its address
 * off the favourite set in [state] (ConfigMutationLambda).
 */
class ButtonRowContent(private val item: BleScanItem, private val state: MutableState<*>, private val variant: Int) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?) = Lowered.compose(composer as Composer) {
        val target = j0.s1_2.of(state as MutableState<Any?>)
        if (variant == 0) {
            TextButton(onClick = ConfigMutationLambda(item, target, 0)) { Text(stringResource(R.string.ble_unbond_short), color = AboutColors.errorColor()) }
        } else {
            IconButton(onClick = ConfigMutationLambda(item, target, 2)) { Icon(Icons.Filled.Delete, stringResource(R.string.common_delete)) }
        }
    }
}
