package app.sensor

// The sensor pages' titles, icons and hints (SensorScreenContent's kinds 8 to 28 and its back icon)
// under the names the holders DefaultStateHolder, StateHolder, StateKeyHolder and Theme read.

import androidx.compose.runtime.Composable

/** SensorScreenContent's slot [index] as a composable lambda that the holders' factories can take. */
fun sensorSlot(index: Int): @Composable () -> Unit = { SensorScreenContent(index)() }

object ComposeLambdasA {
    @JvmField val cacheContent = sensorSlot(8)
    @JvmField val stateContent = sensorSlot(9)
    @JvmField val keyAContent = sensorSlot(10)
    @JvmField val keyBContent = sensorSlot(11)
    @JvmField val keyEContent = sensorSlot(14)
    @JvmField val keyJContent = sensorSlot(19)
    @JvmField val keyMContent = sensorSlot(22)
    @JvmField val lambdaOne = sensorSlot(25)
    @JvmField val lambdaTwo = sensorSlot(26)
    @JvmField val lambdaThree = sensorSlot(27)
    @JvmField val lambdaFour = sensorSlot(28)
}

object ComposeLambdasB {
    @JvmField val keyCContent = sensorSlot(12)
    @JvmField val keyDContent = sensorSlot(13)
    @JvmField val keyFContent = sensorSlot(15)
    @JvmField val keyGContent = sensorSlot(16)
    @JvmField val keyHContent = sensorSlot(17)
    @JvmField val keyIContent = sensorSlot(18)
    @JvmField val keyKContent = sensorSlot(20)
    @JvmField val keyLContent = sensorSlot(21)
    @JvmField val keyNContent = sensorSlot(23)
    @JvmField val keyOContent = sensorSlot(24)
    @JvmField val lambdaOne = sensorSlot(29)
}
