/*
 * Copies a loaded input configuration into the editable form states, one coroutine run at a time.
 * invoke casts its arguments, asks create for a fresh instance carrying the same 29 captured
 * states and the new continuation, and runs invokeSuspend with Unit. invokeSuspend reads the
 * loaded flag and inputConfig from the read-only ui state and picks the branch matching the
 * config's subtype. It sets the mode state and writes that subtype's values into its own group of
 * states. States of other groups are left as they were, so nothing here clears old values.
 */
package app.ui.gateway2;

import com.torsavo.zaltavel.data.model.InputConfig;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.gateway2.GatewayUiState;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class InputStateSync extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public final MutableState $address;
    public final MutableState $clientCertPath;
    public final MutableState $hostName;
    /**
     * Receives an InputConfigMode constant naming the loaded subtype; each branch sets it first.
     */
    public final MutableState $inputType;
    /**
     * This is the only read-only capture: it supplies the loaded flag and inputConfig, while every
     * MutableState field is a write target.
     */
    public final State $inputState;
    public final MutableState $keyPath;
    public final MutableState $mqttHost;
    public final MutableState $mqttKeepAlive;
    public final MutableState $mqttPassword;
    public final MutableState $mqttPort;
    public final MutableState $mqttQos;
    public final MutableState $mqttTopic;
    public final MutableState $mqttUser;
    public final MutableState $portText;
    public final MutableState $serialBaud;
    public final MutableState $serialDataBits;
    public final MutableState $serialParity;
    public final MutableState $serialPort;
    public final MutableState $serialStopBits;
    public final MutableState $sshCompress;
    public final MutableState $sshHost;
    public final MutableState $sshKeyPath;
    public final MutableState $sshPort;
    public final MutableState $sshUser;
    public final MutableState $telnetEcho;
    public final MutableState $telnetHost;
    public final MutableState $telnetPort;
    public final MutableState $udpPort;
    public final MutableState $useTls;
    public final MutableState $verifyFlag;

    /**
     * All 29 states share type MutableState and are matched by position. create must keep this order, or
     * values land in the wrong fields without a compile error.
     */
    public InputStateSync(State state, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, MutableState mutableState20, MutableState mutableState21, MutableState mutableState22, MutableState mutableState23, MutableState mutableState24, MutableState mutableState25, MutableState mutableState26, MutableState mutableState27, MutableState mutableState28, MutableState mutableState29, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$inputState = state;
        this.$inputType = mutableState;
        this.$address = mutableState2;
        this.$hostName = mutableState3;
        this.$portText = mutableState4;
        this.$useTls = mutableState5;
        this.$clientCertPath = mutableState6;
        this.$verifyFlag = mutableState7;
        this.$keyPath = mutableState8;
        this.$telnetHost = mutableState9;
        this.$telnetPort = mutableState10;
        this.$telnetEcho = mutableState11;
        this.$sshHost = mutableState12;
        this.$sshPort = mutableState13;
        this.$sshUser = mutableState14;
        this.$sshKeyPath = mutableState15;
        this.$sshCompress = mutableState16;
        this.$serialPort = mutableState17;
        this.$serialBaud = mutableState18;
        this.$serialDataBits = mutableState19;
        this.$serialStopBits = mutableState20;
        this.$serialParity = mutableState21;
        this.$mqttHost = mutableState22;
        this.$mqttPort = mutableState23;
        this.$mqttTopic = mutableState24;
        this.$mqttUser = mutableState25;
        this.$mqttPassword = mutableState26;
        this.$mqttQos = mutableState27;
        this.$mqttKeepAlive = mutableState28;
        this.$udpPort = mutableState29;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        State state = this.$inputState;
        MutableState mutableState = this.$inputType;
        return new InputStateSync(state, mutableState, this.$address, this.$hostName, this.$portText, this.$useTls, this.$clientCertPath, this.$verifyFlag, this.$keyPath, this.$telnetHost, this.$telnetPort, this.$telnetEcho, this.$sshHost, this.$sshPort, this.$sshUser, this.$sshKeyPath, this.$sshCompress, this.$serialPort, this.$serialBaud, this.$serialDataBits, this.$serialStopBits, this.$serialParity, this.$mqttHost, this.$mqttPort, this.$mqttTopic, this.$mqttUser, this.$mqttPassword, this.$mqttQos, this.$mqttKeepAlive, this.$udpPort, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InputStateSync) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        f0.b_2.m3($result);
        List options = InputConfigScreen.options;
        State uiState = this.$inputState;
        // When loaded is false the method writes nothing and only returns Unit.
        if (((GatewayUiState) uiState.getValue()).loaded) {
            InputConfig cfg = ((GatewayUiState) uiState.getValue()).inputConfig;
            // The checks are chained with else-if, so at most one branch runs. A null config, or a
            // subtype not listed here, matches none of them and leaves even the mode state
            // unchanged.
            if (cfg instanceof InputConfig.TcpServer) {
                this.$inputType.setValue(InputConfigMode.TCP_SERVER);
                // Numeric ports are turned into text for the form: a port of 8080 becomes the
                // string "8080".
                this.$address.setValue(String.valueOf(((InputConfig.TcpServer) cfg).port));
            } else if (cfg instanceof InputConfig.TcpClient) {
                this.$inputType.setValue(InputConfigMode.TCP_CLIENT);
                this.$hostName.setValue(((InputConfig.TcpClient) cfg).host);
                this.$portText.setValue(String.valueOf(((InputConfig.TcpClient) cfg).port));
                // useTls, clientCertPath, verifyFlag and keyPath are filled from autoReconnect,
                // preSend, preSendEnabled and preSendHex in that order, so whatever reads those
                // states gets these values.
                this.$useTls.setValue(((InputConfig.TcpClient) cfg).autoReconnect);
                this.$clientCertPath.setValue(((InputConfig.TcpClient) cfg).preSend);
                this.$verifyFlag.setValue(((InputConfig.TcpClient) cfg).preSendEnabled);
                this.$keyPath.setValue(((InputConfig.TcpClient) cfg).preSendHex);
            } else if (cfg instanceof InputConfig.Telnet) {
                this.$inputType.setValue(InputConfigMode.TELNET);
                this.$telnetHost.setValue(((InputConfig.Telnet) cfg).host);
                this.$telnetPort.setValue(String.valueOf(((InputConfig.Telnet) cfg).port));
                // telnetEcho holds the Telnet autoReconnect value.
                this.$telnetEcho.setValue(((InputConfig.Telnet) cfg).autoReconnect);
            } else if (cfg instanceof InputConfig.Ssh) {
                this.$inputType.setValue(InputConfigMode.SSH);
                this.$sshHost.setValue(((InputConfig.Ssh) cfg).host);
                this.$sshPort.setValue(String.valueOf(((InputConfig.Ssh) cfg).port));
                this.$sshUser.setValue(((InputConfig.Ssh) cfg).username);
                // sshKeyPath receives the password field, and sshCompress receives the
                // autoReconnect flag.
                this.$sshKeyPath.setValue(((InputConfig.Ssh) cfg).password);
                this.$sshCompress.setValue(((InputConfig.Ssh) cfg).autoReconnect);
            } else if (cfg instanceof InputConfig.Serial) {
                this.$inputType.setValue(InputConfigMode.SERIAL);
                this.$serialPort.setValue(((InputConfig.Serial) cfg).deviceName);
                // Unlike ports, the serial values are stored as they come, with no String.valueOf
                // conversion.
                this.$serialBaud.setValue(((InputConfig.Serial) cfg).baudRate);
                this.$serialDataBits.setValue(((InputConfig.Serial) cfg).dataBits);
                this.$serialStopBits.setValue(((InputConfig.Serial) cfg).stopBits);
                this.$serialParity.setValue(((InputConfig.Serial) cfg).parity);
            } else if (cfg instanceof InputConfig.Mqtt) {
                this.$inputType.setValue(InputConfigMode.MQTT);
                this.$mqttHost.setValue(((InputConfig.Mqtt) cfg).host);
                this.$mqttPort.setValue(String.valueOf(((InputConfig.Mqtt) cfg).port));
                // mqttTopic gets clientId, mqttQos gets topic and mqttKeepAlive gets sendTopic, so
                // any change to the Mqtt mapping must keep these pairings in mind.
                this.$mqttTopic.setValue(((InputConfig.Mqtt) cfg).clientId);
                this.$mqttUser.setValue(((InputConfig.Mqtt) cfg).username);
                this.$mqttPassword.setValue(((InputConfig.Mqtt) cfg).password);
                this.$mqttQos.setValue(((InputConfig.Mqtt) cfg).topic);
                this.$mqttKeepAlive.setValue(((InputConfig.Mqtt) cfg).sendTopic);
            } else if (cfg instanceof InputConfig.Udp) {
                this.$inputType.setValue(InputConfigMode.UDP);
                this.$udpPort.setValue(String.valueOf(((InputConfig.Udp) cfg).port));
            } else if (cfg instanceof InputConfig.Ble) {
                // BLE only switches the mode; no other state is written for it.
                this.$inputType.setValue(InputConfigMode.BLE);
            }
        }
        // Returns Unit.INSTANCE on every path, including when nothing was loaded.
        return Unit.INSTANCE;
    }
}
