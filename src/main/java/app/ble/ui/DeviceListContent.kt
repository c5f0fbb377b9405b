/*
 * Builds the rows of the BLE device detail list as a function applied to a LazyListScope. Four
 * items are always added in a fixed order, and their content lambdas receive the view model,
 * address, name and state holders passed to the constructor. While the connection state reads
 * CONNECTED, a services header follows, then either a single error bar when the services list is
 * empty or one item per service. The order of the scope calls is the order of the rows on screen.
 */
package app.ble.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.ble.BleScanItem
import app.ble.ConnectionState
import app.components.DetailListLambda
import app.compose.FilterControlsLambda
import app.compose.MutableState
import app.compose.MutableState3
import app.lazy.ItemContentTypeLambda
import app.ui.icons.AppIcons

class DeviceListContent(
    private val viewModel: BleScanItem,
    private val deviceAddress: String,
    private val isConnected: Boolean,
    private val deviceName: String,
    private val connectionState: MutableState3<ConnectionState>,
    private val bondedState: MutableState<String>,
    private val isReadOnly: Boolean,
    private val hasServices: Boolean,
    private val rssiState: MutableState<String>,
    private val characteristicsState: MutableState<String>,
    private val scrollEffect: Function2<*, *, *>,
    private val servicesState: MutableState3<List<*>>,
    private val discoveredState: MutableState<Set<String>>,
    private val emptyContent: Function3<Any?, Any?, Any?, Any?>,
    private val devicesState: MutableState3<List<*>>,
    private val refreshState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        val scope = p1

        // Most item contents are wrapped by AppIcons.composableLambda with a fixed number and then
        // cast to a LazyItemScope receiver lambda; the third item is a plain lambda instead.
        scope.item(
            content = (host.Invoke.`as`<@Composable LazyItemScope.() -> Unit>(AppIcons.composableLambda(
                true,
                -1445632341,
                BottomBarLambda(viewModel, deviceAddress, 1)
            )))
        )

        scope.item(
            content = (host.Invoke.`as`<@Composable LazyItemScope.() -> Unit>(AppIcons.composableLambda(
                true,
                -255538156,
                DetailListLambda(isConnected, viewModel, deviceAddress, deviceName, connectionState, 1)
            )))
        )

        scope.item(
            content = {
                BleDeviceListItem(
                    bondedState,
                    deviceAddress,
                    isReadOnly,
                    hasServices,
                    rssiState,
                    characteristicsState
                )
            }
        )

        scope.item(
            content = (host.Invoke.`as`<@Composable LazyItemScope.() -> Unit>(AppIcons.composableLambda(
                true,
                -1858997038,
                FilterControlsLambda(scrollEffect, deviceAddress, deviceName, 1)
            )))
        )

        // The check is made while the builder runs. Connected with three services gives 4 + 1 + 3
        // = 8 items, connected with none gives 6, and any other state gives 4.
        if (connectionState.value == ConnectionState.CONNECTED) {
            scope.item(
                content = (host.Invoke.`as`<@Composable LazyItemScope.() -> Unit>(AppIcons.composableLambda(
                    true,
                    -152027280,
                    DetailListItemBox(servicesState, 0)
                )))
            )
            if (servicesState.value.isEmpty()) {
                scope.item(
                    content = (FilterErrorBar as @Composable LazyItemScope.() -> Unit)
                )
            } else {
                // One item per discovered service, keyed and typed by its position in the list
                val services = servicesState.value
                // Lazy list keys must be unique among items, so whatever ItemKeyLambda derives
                // from each service must not repeat within the list.
                val keyLambda = (ItemKeyLambda(0, services, ServiceItemKey) as (Int) -> Any)
                val contentTypeLambda = (ItemContentTypeLambda(8, services) as (Int) -> Any?)
                val itemContentFactory = (host.Invoke.`as`<@Composable LazyItemScope.(Int) -> Unit>(AppIcons.composableLambda(
                    true,
                    -1091073711,
                    FilterGroupItemLambda(
                        services,
                        @Suppress("UNCHECKED_CAST") (discoveredState as androidx.compose.runtime.MutableState<Set<*>>),
                        emptyContent,
                        deviceAddress,
                        devicesState,
                        refreshState
                    )
                )))
                // services.size is passed as the count, so each lambda receives the indices 0 to
                // size minus 1.
                scope.items(
                    services.size,
                    keyLambda,
                    contentTypeLambda,
                    itemContentFactory
                )
            }
        }
    }
}
