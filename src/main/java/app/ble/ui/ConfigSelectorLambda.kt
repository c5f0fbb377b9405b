/*
 * Bundles eleven one-argument callbacks into one class, where the instance's [variant], fixed by
 * the companion constants, picks the branch of invoke. Device variants return the address as a key
 * and line variants return the entry text. Two variants take a j0.v0_2 argument and return an
 * h0.o6_2 built with 2 or 3.
 */
package app.ble.ui

import app.ble.LogEntry as CharLogLine
import app.ble.BleScanItem as SavedDevice
import kotlin.jvm.internal.Lambda

/**
 * Shared single-argument callbacks: item keys, log line text and disposable effects.
 */
class ConfigSelectorLambda(private val variant: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Every variant yields the same address, so two devices that share an address produce the same
     * key.
     */
    fun deviceKey(device: SavedDevice): String = when (variant) {
        0 -> device.address
        5 -> device.address
        else -> device.address
    }

    /**
     * Each cast throws ClassCastException if the argument type does not match the variant;
     * variants 1, 6 and 9 ignore the argument entirely.
     */
    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> deviceKey(p1 as SavedDevice)
        1 -> null
        2 -> (p1 as CharLogLine).text
        3 -> (p1 as CharLogLine).text
        4 -> p1 as String
        5 -> deviceKey(p1 as SavedDevice)
        6 -> null
        7 -> {
            p1 as j0.v0_2
            h0.o6_2(2)
        }
        8 -> deviceKey(p1 as SavedDevice)
        9 -> null
        else -> {
            p1 as j0.v0_2
            h0.o6_2(3)
        }
    }

    companion object {
        @JvmField val DEVICE_ADDRESS = ConfigSelectorLambda(0)
        @JvmField val NO_VALUE = ConfigSelectorLambda(1)
        @JvmField val LINE_TEXT = ConfigSelectorLambda(2)
        @JvmField val LINE_TEXT_2 = ConfigSelectorLambda(3)
        @JvmField val SAME_STRING = ConfigSelectorLambda(4)
        @JvmField val DEVICE_ADDRESS_2 = ConfigSelectorLambda(5)
        @JvmField val NO_VALUE_2 = ConfigSelectorLambda(6)
        @JvmField val DISPOSABLE_EFFECT = ConfigSelectorLambda(7)
        @JvmField val DEVICE_ADDRESS_3 = ConfigSelectorLambda(8)
        @JvmField val NO_VALUE_3 = ConfigSelectorLambda(9)
        @JvmField val DISPOSABLE_EFFECT_2 = ConfigSelectorLambda(10)
    }
}
