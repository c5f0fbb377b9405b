/*
 * Builds the enum serializer for SendMode from its constants; the suppressed visibility errors
 * allow calling the internal factory, exposed through a shared instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

class SendModeSerializerProvider : () -> KSerializer<SendMode> {

	override fun invoke(): KSerializer<SendMode> = createSimpleEnumSerializer(
		"com.torsavo.zaltavel.data.model.SendMode",
		SendMode.values()
	)

	companion object {
		val instance = SendModeSerializerProvider()
	}
}
