/*
 * Builds the kotlinx.serialization polymorphic serializer for the sealed InputConfig hierarchy by
 * pairing each of its eight subclasses with its generated serializer. Each call to invoke creates
 * a new instance.
 */
package com.torsavo.zaltavel.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
object InputConfigSerializerProvider : Function0<SealedClassSerializer<InputConfig>> {
    override fun invoke(): SealedClassSerializer<InputConfig> {
        // The class array and serializer array are paired by index, so a new subclass must be
        // added at the same position in both. The first argument is the serial name of the base
        // type.
        return SealedClassSerializer<InputConfig>("com.torsavo.zaltavel.data.model.InputConfig",
                InputConfig::class,
                arrayOf(InputConfig.Ble::class, InputConfig.Mqtt::class, InputConfig.Serial::class, InputConfig.Ssh::class, InputConfig.TcpClient::class, InputConfig.TcpServer::class, InputConfig.Telnet::class, InputConfig.Udp::class),
                arrayOf<KSerializer<out InputConfig>>(InputConfig.Ble.`$serializer`.INSTANCE,
                        InputConfig.Mqtt.`$serializer`.INSTANCE,
                        InputConfig.Serial.`$serializer`.INSTANCE,
                        InputConfig.Ssh.`$serializer`.INSTANCE,
                        InputConfig.TcpClient.`$serializer`.INSTANCE,
                        InputConfig.TcpServer.`$serializer`.INSTANCE,
                        InputConfig.Telnet.`$serializer`.INSTANCE,
                        InputConfig.Udp.`$serializer`.INSTANCE))
    }
}
