package app.ui.gateway2;

import com.torsavo.zaltavel.data.model.InputConfig;

import app.compose.m1_2;
import app.compose.s3_2;
import app.gateway2.GatewayUiState;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Copies the loaded InputConfig into the input editor's states once the gateway state reports
 * loaded.
 */
public final class InputStateSync extends b6.i_2 implements h6.e_2 {
    public final m1_2 $address;
    public final m1_2 $clientCertPath;
    public final m1_2 $hostName;
    public final m1_2 $inputType;
    public final s3_2 $inputState;
    public final m1_2 $keyPath;
    public final m1_2 $mqttHost;
    public final m1_2 $mqttKeepAlive;
    public final m1_2 $mqttPassword;
    public final m1_2 $mqttPort;
    public final m1_2 $mqttQos;
    public final m1_2 $mqttTopic;
    public final m1_2 $mqttUser;
    public final m1_2 $portText;
    public final m1_2 $serialBaud;
    public final m1_2 $serialDataBits;
    public final m1_2 $serialParity;
    public final m1_2 $serialPort;
    public final m1_2 $serialStopBits;
    public final m1_2 $sshCompress;
    public final m1_2 $sshHost;
    public final m1_2 $sshKeyPath;
    public final m1_2 $sshPort;
    public final m1_2 $sshUser;
    public final m1_2 $telnetEcho;
    public final m1_2 $telnetHost;
    public final m1_2 $telnetPort;
    public final m1_2 $udpPort;
    public final m1_2 $useTls;
    public final m1_2 $verifyFlag;

    /**
     * All 29 states share type m1_2 and are matched by position. create must keep this order, or
     * values land in the wrong fields without a compile error.
     */
    public InputStateSync(s3_2 state, m1_2 mutableState, m1_2 mutableState2, m1_2 mutableState3, m1_2 mutableState4, m1_2 mutableState5, m1_2 mutableState6, m1_2 mutableState7, m1_2 mutableState8, m1_2 mutableState9, m1_2 mutableState10, m1_2 mutableState11, m1_2 mutableState12, m1_2 mutableState13, m1_2 mutableState14, m1_2 mutableState15, m1_2 mutableState16, m1_2 mutableState17, m1_2 mutableState18, m1_2 mutableState19, m1_2 mutableState20, m1_2 mutableState21, m1_2 mutableState22, m1_2 mutableState23, m1_2 mutableState24, m1_2 mutableState25, m1_2 mutableState26, m1_2 mutableState27, m1_2 mutableState28, m1_2 mutableState29, kotlin.coroutines.Continuation continuation) {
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
        s3_2 state = this.$inputState;
        m1_2 mutableState = this.$inputType;
        // Passes the states back in the constructor's order. The value argument is ignored.
        return new InputStateSync(state, mutableState, this.$address, this.$hostName, this.$portText, this.$useTls, this.$clientCertPath, this.$verifyFlag, this.$keyPath, this.$telnetHost, this.$telnetPort, this.$telnetEcho, this.$sshHost, this.$sshPort, this.$sshUser, this.$sshKeyPath, this.$sshCompress, this.$serialPort, this.$serialBaud, this.$serialDataBits, this.$serialStopBits, this.$serialParity, this.$mqttHost, this.$mqttPort, this.$mqttTopic, this.$mqttUser, this.$mqttPassword, this.$mqttQos, this.$mqttKeepAlive, this.$udpPort, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A new instance runs for every call, always passing the unit value as its result.
        return ((InputStateSync) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(v5.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = a6.a_2.COROUTINE_SUSPENDED;
        f0.b_2.m3($result);
        List options = InputConfigScreen.options;
        s3_2 uiState = this.$inputState;
        // Until the state reports loaded, nothing is written and every field keeps its current
        // value.
        if (((GatewayUiState) uiState.getValue()).loaded) {
            // A null inputConfig matches no instanceof test, so only a loaded, non-null config
            // changes any state.
            InputConfig cfg = ((GatewayUiState) uiState.getValue()).inputConfig;
            // Each branch writes the mode and only its own fields, and states of other modes keep
            // their earlier values. Unlike the output sync, there is no description or enabled
            // state to fill.
            if (cfg instanceof InputConfig.TcpServer) {
                this.$inputType.setValue(InputConfigMode.TCP_SERVER);
                // The server port lands in $address as text, e.g. 9000 becomes "9000". Client,
                // telnet, SSH, MQTT and UDP ports each have a separate state.
                this.$address.setValue(String.valueOf(((InputConfig.TcpServer) cfg).port));
            } else if (cfg instanceof InputConfig.TcpClient) {
                this.$inputType.setValue(InputConfigMode.TCP_CLIENT);
                this.$hostName.setValue(((InputConfig.TcpClient) cfg).host);
                this.$portText.setValue(String.valueOf(((InputConfig.TcpClient) cfg).port));
                this.$useTls.setValue(((InputConfig.TcpClient) cfg).autoReconnect);
                this.$clientCertPath.setValue(((InputConfig.TcpClient) cfg).preSend);
                this.$verifyFlag.setValue(((InputConfig.TcpClient) cfg).preSendEnabled);
                this.$keyPath.setValue(((InputConfig.TcpClient) cfg).preSendHex);
            } else if (cfg instanceof InputConfig.Telnet) {
                this.$inputType.setValue(InputConfigMode.TELNET);
                this.$telnetHost.setValue(((InputConfig.Telnet) cfg).host);
                this.$telnetPort.setValue(String.valueOf(((InputConfig.Telnet) cfg).port));
                this.$telnetEcho.setValue(((InputConfig.Telnet) cfg).autoReconnect);
            } else if (cfg instanceof InputConfig.Ssh) {
                this.$inputType.setValue(InputConfigMode.SSH);
                this.$sshHost.setValue(((InputConfig.Ssh) cfg).host);
                this.$sshPort.setValue(String.valueOf(((InputConfig.Ssh) cfg).port));
                this.$sshUser.setValue(((InputConfig.Ssh) cfg).username);
                this.$sshKeyPath.setValue(((InputConfig.Ssh) cfg).password);
                this.$sshCompress.setValue(((InputConfig.Ssh) cfg).autoReconnect);
            } else if (cfg instanceof InputConfig.Serial) {
                this.$inputType.setValue(InputConfigMode.SERIAL);
                this.$serialPort.setValue(((InputConfig.Serial) cfg).deviceName);
                this.$serialBaud.setValue(((InputConfig.Serial) cfg).baudRate);
                this.$serialDataBits.setValue(((InputConfig.Serial) cfg).dataBits);
                this.$serialStopBits.setValue(((InputConfig.Serial) cfg).stopBits);
                this.$serialParity.setValue(((InputConfig.Serial) cfg).parity);
            } else if (cfg instanceof InputConfig.Mqtt) {
                this.$inputType.setValue(InputConfigMode.MQTT);
                this.$mqttHost.setValue(((InputConfig.Mqtt) cfg).host);
                this.$mqttPort.setValue(String.valueOf(((InputConfig.Mqtt) cfg).port));
                this.$mqttTopic.setValue(((InputConfig.Mqtt) cfg).clientId);
                this.$mqttUser.setValue(((InputConfig.Mqtt) cfg).username);
                this.$mqttPassword.setValue(((InputConfig.Mqtt) cfg).password);
                this.$mqttQos.setValue(((InputConfig.Mqtt) cfg).topic);
                this.$mqttKeepAlive.setValue(((InputConfig.Mqtt) cfg).sendTopic);
            } else if (cfg instanceof InputConfig.Udp) {
                this.$inputType.setValue(InputConfigMode.UDP);
                this.$udpPort.setValue(String.valueOf(((InputConfig.Udp) cfg).port));
            } else if (cfg instanceof InputConfig.Ble) {
                // BLE sets only the mode and has no fields of its own here.
                this.$inputType.setValue(InputConfigMode.BLE);
            }
        }
        return v5.a0_2.a;
    }
}
