/*
 * Receives Paho's asynchronous action results for one MqttBridge; kind 0 handles a connect, and
 * any other kind handles a publish. Every branch first compares the captured generation with
 * owner.generation, so results of an attempt the bridge has since replaced change nothing. A
 * successful connect subscribes to each configured topic with the configured QoS. A failed one
 * marks the bridge disconnected, closes and clears its client, and logs the reason. Publish
 * results either add one to owner.txBytes or log the error.
 */
package app.jt808;

import com.torsavo.zaltavel.data.model.MqttTestConfig;

import java.util.List;

import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

/** Connect/publish result callback; ignores results once [owner]'s generation has moved on. */
public final class MqttConnectListener implements IMqttActionListener {

    /** Kind that handles connect results; any other kind handles publish results. */
    private static final int CONNECT = 0;

    /**
     * Selects the branch in both callbacks; any value other than CONNECT is treated as a publish.
     */
    public final int kind;
    public final int generation;
    public final MqttBridge owner;

    public MqttConnectListener(int generation, MqttBridge owner, int kind) {
        this.kind = kind;
        this.generation = generation;
        this.owner = owner;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        switch (this.kind) {
            case CONNECT:
                if (this.generation != this.owner.generation) return;
                MqttTestConfig config = (MqttTestConfig) this.owner.config.getValue();
                // Config is read when the connect succeeds, so the topics are whatever it holds at
                // that moment; each subscribe call passes this listener's generation and
                // config.qos.
                for (String topic : (List<String>) config.subscriptions) {
                    this.owner.subscribe(this.generation, config.qos, topic);
                }
                return;
            default: // Publish succeeded
                if (this.generation != this.owner.generation) return;
                MutableStateFlow<Integer> txBytes = this.owner.txBytes;
                // Adds one per successful publish, regardless of payload size.
                txBytes.setValue(((Number) txBytes.getValue()).intValue() + 1);
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        switch (this.kind) {
            case CONNECT:
                if (this.generation != this.owner.generation) return;
                this.owner.connectionState.setValue(ConnectionState.DISCONNECTED);
                MqttBridge mqttClient = this.owner;
                MqttAsyncClient pahoClient = mqttClient.client;
                if (pahoClient != null) {
                    // The field is cleared before closing so the bridge no longer refers to a
                    // client that is being closed; nothing is closed when the field was already
                    // null.
                    mqttClient.client = null;
                    try {
                        // close(true) forces the close; any error it throws is wrapped and
                        // discarded so the failure is still logged below.
                        pahoClient.close(true);
                    } catch (Throwable closeError) {
                        ResultKt.createFailure(closeError);
                    }
                }
                String message;
                if (exception == null || (message = exception.getMessage()) == null) {
                    message = "未知原因";
                }
                this.owner.log(LogLevel.ERROR, "连接失败：" + message);
                return;
            default: // Publish failed
                if (this.generation != this.owner.generation) return;
                // A null exception or a null message is logged as the text null.
                this.owner.log(LogLevel.ERROR, "发布失败：" + (exception != null ? exception.getMessage() : null));
        }
    }
}
