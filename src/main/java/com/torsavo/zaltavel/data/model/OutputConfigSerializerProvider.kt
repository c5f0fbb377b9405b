/*
 * Supplies the polymorphic serializer for the sealed OutputConfig hierarchy, mapping each of its
 * eight subclasses to that subclass's generated serializer. A new serializer is built on every
 * invoke.
 */
package com.torsavo.zaltavel.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
object OutputConfigSerializerProvider : Function0<SealedClassSerializer<OutputConfig>> {
    override fun invoke(): SealedClassSerializer<OutputConfig> {
        // Classes and serializers are matched position by position. Adding or reordering an
        // OutputConfig subclass means changing both arrays the same way, or the pairing is wrong.
        return SealedClassSerializer<OutputConfig>("com.torsavo.zaltavel.data.model.OutputConfig",
                OutputConfig::class,
                arrayOf(OutputConfig.Ble::class, OutputConfig.File::class, OutputConfig.Mqtt::class, OutputConfig.Sensor::class, OutputConfig.Serial::class, OutputConfig.TcpClient::class, OutputConfig.TcpServer::class, OutputConfig.Udp::class),
                arrayOf<KSerializer<out OutputConfig>>(OutputConfig.Ble.`$serializer`.INSTANCE,
                        OutputConfig.File.`$serializer`.INSTANCE,
                        OutputConfig.Mqtt.`$serializer`.INSTANCE,
                        OutputConfig.Sensor.`$serializer`.INSTANCE,
                        OutputConfig.Serial.`$serializer`.INSTANCE,
                        OutputConfig.TcpClient.`$serializer`.INSTANCE,
                        OutputConfig.TcpServer.`$serializer`.INSTANCE,
                        OutputConfig.Udp.`$serializer`.INSTANCE))
    }
}
