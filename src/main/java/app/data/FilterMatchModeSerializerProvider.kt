/*
 * Builds the enum serializer for FilterMatchMode from its constants, callable as a function with
 * one shared instance; the suppression permits the internal factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

class FilterMatchModeSerializerProvider : () -> KSerializer<FilterMatchMode> {

	override fun invoke(): KSerializer<FilterMatchMode> = createSimpleEnumSerializer(
		"com.torsavo.zaltavel.data.model.FilterMatchMode",
		FilterMatchMode.values()
	)

	companion object {
		val instance = FilterMatchModeSerializerProvider()
	}
}
