package com.torsavo.zaltavel.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The IO panel's components: 3 horizontal and 4 vertical sliders, 8 LEDs, 6 displays, 10 buttons. */
@Serializable
data class IoConfig(
    val horizontalSliders: List<@Serializable(with = IoComponentSerializer::class) IoComponentConfig> = List(3) { IoComponentConfig("") },
    val verticalSliders: List<@Serializable(with = IoComponentSerializer::class) IoComponentConfig> = List(4) { IoComponentConfig("") },
    val leds: List<@Serializable(with = IoComponentSerializer::class) IoComponentConfig> = List(8) { IoComponentConfig("") },
    val displays: List<@Serializable(with = IoComponentSerializer::class) IoComponentConfig> = List(6) { IoComponentConfig("") },
    val buttons: List<@Serializable(with = IoComponentSerializer::class) IoComponentConfig> = List(10) { IoComponentConfig("") },
) {
    /** Every list at the panel's size: missing components are added with defaults, extra ones dropped. */
    fun normalized(): IoConfig = IoConfig(
        horizontalSliders.fit(3), verticalSliders.fit(4), leds.fit(8), displays.fit(6), buttons.fit(10),
    )

    fun sanitized(): IoConfig = normalized()

    private fun List<IoComponentConfig>.fit(size: Int): List<IoComponentConfig> =
        List(size) { getOrNull(it) ?: IoComponentConfig("") }
}

/** IoComponentConfig's generated serializer, for the lists above. */
object IoComponentSerializer : KSerializer<IoComponentConfig> by IoComponentConfig.serializer()
