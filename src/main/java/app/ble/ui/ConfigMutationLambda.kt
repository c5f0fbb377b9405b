package app.ble.ui

import app.ble.BleManager as DeviceStore
import app.ble.BleScanItem as SavedDevice
import kotlin.jvm.internal.Lambda

/**
 * Device actions: variant 0 stores the device in [state], 1 deletes it and clears [state],
 * any other value updates the address set held in [state].
 */
class ConfigMutationLambda(
    private val device: SavedDevice,
    private val state: j0.m1_2<Any?>,
    private val variant: Int
) : Lambda<Unit>(0), () -> Unit {

    fun perform() {
        // For the third action, state must hold a Set, or the cast throws; it is replaced by the
        // set w5.n_2.q2 returns for the address.
        when (variant) {
            0 -> state.value = device
            1 -> {
                // The stored device is removed by address before state is cleared.
                DeviceStore.remove(device.address)
                state.value = null
            }
            else -> state.value = w5.n_2.q2(state.value as Set<*>, device.address)
        }
    }

    override fun invoke() {
        when (variant) {
            0 -> perform()
            1 -> perform()
            else -> perform()
        }
    }
}
