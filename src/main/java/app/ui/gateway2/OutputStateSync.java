/*
 * Fills the editable form states from an existing output configuration, if one was captured.
 * invoke casts its arguments, has create build a fresh instance holding the same $orig and 24
 * states with the new continuation, and runs invokeSuspend with Unit. For any non-null config,
 * invokeSuspend sets the enabled state from isEnabled. It then matches the subtype, sets a
 * ConnectionType constant and the name, and copies that subtype's values into its group of states.
 * When $orig is null, nothing is written.
 */
package app.ui.gateway2;

import com.torsavo.zaltavel.data.model.OutputConfig;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class OutputStateSync extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public final MutableState $baudRate;
    public final MutableState $brokerHost;
    public final MutableState $brokerPort;
    public final MutableState $clientCert;
    public final MutableState $clientKey;
    public final MutableState $dataBits;
    public final MutableState $description;
    public final MutableState $enabled;
    public final MutableState $filePath;
    /**
     * $host and $port are written by both the TcpClient and Udp branches, so these two subtypes
     * share the same form fields.
     */
    public final MutableState $host;
    public final MutableState $keepAlive;
    /**
     * Holds the config being edited, or null when there is none. It is fixed at construction and
     * carried over unchanged by create.
     */
    public final OutputConfig $orig;
    public final MutableState $parity;
    public final MutableState $password;
    public final MutableState $port;
    public final MutableState $qos;
    public final MutableState $serialPath;
    public final MutableState $serverPort;
    public final MutableState $stopBits;
    public final MutableState $tlsEnabled;
    public final MutableState $topic;
    public final MutableState $type;
    public final MutableState $username;
    public final MutableState $verifyPeer;
    public final MutableState $maxFileSize;

    /**
     * The states are positional and all of type MutableState, so the compiler cannot catch two swapped
     * arguments. create must pass them in exactly this order.
     */
    public OutputStateSync(OutputConfig outputConfig, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, MutableState mutableState20, MutableState mutableState21, MutableState mutableState22, MutableState mutableState23, MutableState mutableState24, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$orig = outputConfig;
        this.$enabled = mutableState;
        this.$type = mutableState2;
        this.$description = mutableState3;
        this.$host = mutableState4;
        this.$port = mutableState5;
        this.$tlsEnabled = mutableState6;
        this.$verifyPeer = mutableState7;
        this.$clientCert = mutableState8;
        this.$clientKey = mutableState9;
        this.$serverPort = mutableState10;
        this.$serialPath = mutableState11;
        this.$baudRate = mutableState12;
        this.$dataBits = mutableState13;
        this.$stopBits = mutableState14;
        this.$parity = mutableState15;
        this.$filePath = mutableState16;
        this.$maxFileSize = mutableState17;
        this.$brokerHost = mutableState18;
        this.$brokerPort = mutableState19;
        this.$topic = mutableState20;
        this.$username = mutableState21;
        this.$password = mutableState22;
        this.$qos = mutableState23;
        this.$keepAlive = mutableState24;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new OutputStateSync(this.$orig, this.$enabled, this.$type, this.$description, this.$host, this.$port, this.$tlsEnabled, this.$verifyPeer, this.$clientCert, this.$clientKey, this.$serverPort, this.$serialPath, this.$baudRate, this.$dataBits, this.$stopBits, this.$parity, this.$filePath, this.$maxFileSize, this.$brokerHost, this.$brokerPort, this.$topic, this.$username, this.$password, this.$qos, this.$keepAlive, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Both casts run before any state is written, so wrong argument types fail with
        // ClassCastException and leave the form as it was.
        return ((OutputStateSync) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        f0.b_2.m3($result);
        OutputConfig existing = this.$orig;
        // A null config writes nothing, not even the enabled state.
        if (existing != null) {
            List options = OutputConfigScreen.options;
            // This is set before the subtype checks, so enabled is copied even for a config
            // subtype that no branch below handles.
            this.$enabled.setValue(existing.isEnabled());
            if (existing instanceof OutputConfig.TcpClient) {
                // The other groups of states keep their earlier contents, because no branch clears
                // them.
                this.$type.setValue(ConnectionType.TCP_CLIENT);
                // Each branch stores getName() in $description; the branches differ only in the
                // type constant and the extra states they fill.
                this.$description.setValue(existing.getName());
                this.$host.setValue(((OutputConfig.TcpClient) existing).host);
                // Ports become text here: a port of 9000 is stored as "9000".
                this.$port.setValue(String.valueOf(((OutputConfig.TcpClient) existing).port));
                // tlsEnabled, verifyPeer, clientCert and clientKey receive autoReconnect, preSend,
                // preSendEnabled and preSendHex in that order.
                this.$tlsEnabled.setValue(((OutputConfig.TcpClient) existing).autoReconnect);
                this.$verifyPeer.setValue(((OutputConfig.TcpClient) existing).preSend);
                this.$clientCert.setValue(((OutputConfig.TcpClient) existing).preSendEnabled);
                this.$clientKey.setValue(((OutputConfig.TcpClient) existing).preSendHex);
            } else if (existing instanceof OutputConfig.TcpServer) {
                this.$type.setValue(ConnectionType.TCP_SERVER);
                this.$description.setValue(existing.getName());
                this.$serverPort.setValue(String.valueOf(((OutputConfig.TcpServer) existing).port));
            } else if (existing instanceof OutputConfig.Serial) {
                this.$type.setValue(ConnectionType.SERIAL);
                this.$description.setValue(existing.getName());
                this.$serialPath.setValue(((OutputConfig.Serial) existing).deviceName);
                // Serial values go in without String.valueOf, unlike the port fields.
                this.$baudRate.setValue(((OutputConfig.Serial) existing).baudRate);
                this.$dataBits.setValue(((OutputConfig.Serial) existing).dataBits);
                this.$stopBits.setValue(((OutputConfig.Serial) existing).stopBits);
                this.$parity.setValue(((OutputConfig.Serial) existing).parity);
            } else if (existing instanceof OutputConfig.File) {
                this.$type.setValue(ConnectionType.FILE);
                this.$description.setValue(existing.getName());
                this.$filePath.setValue(((OutputConfig.File) existing).filename);
                // maxFileSize receives maxFileSizeBytes as it is, with no conversion.
                this.$maxFileSize.setValue(((OutputConfig.File) existing).maxFileSizeBytes);
            } else if (existing instanceof OutputConfig.Mqtt) {
                this.$type.setValue(ConnectionType.MQTT);
                this.$description.setValue(existing.getName());
                this.$brokerHost.setValue(((OutputConfig.Mqtt) existing).host);
                this.$brokerPort.setValue(String.valueOf(((OutputConfig.Mqtt) existing).port));
                // Note the pairing: topic gets clientId, qos gets topic and keepAlive gets qos,
                // and readers of these states get those values.
                this.$topic.setValue(((OutputConfig.Mqtt) existing).clientId);
                this.$username.setValue(((OutputConfig.Mqtt) existing).username);
                this.$password.setValue(((OutputConfig.Mqtt) existing).password);
                this.$qos.setValue(((OutputConfig.Mqtt) existing).topic);
                this.$keepAlive.setValue(((OutputConfig.Mqtt) existing).qos);
            } else if (existing instanceof OutputConfig.Udp) {
                this.$type.setValue(ConnectionType.UDP);
                this.$description.setValue(existing.getName());
                this.$host.setValue(((OutputConfig.Udp) existing).host);
                this.$port.setValue(String.valueOf(((OutputConfig.Udp) existing).port));
            } else if (existing instanceof OutputConfig.Ble) {
                // BLE and Sensor carry no extra values here, so only the type and the name are
                // set.
                this.$type.setValue(ConnectionType.BLE);
                this.$description.setValue(existing.getName());
            } else if (existing instanceof OutputConfig.Sensor) {
                this.$type.setValue(ConnectionType.SENSOR);
                this.$description.setValue(existing.getName());
            }
        }
        // Returns Unit.INSTANCE on every path, whether or not a config was present.
        return Unit.INSTANCE;
    }
}
