/*
 * Coroutine body that reports a command's outcome to the bridge. It builds a cmd_result JSON
 * message carrying the device name, command id, type, status, content and a timestamp, and posts
 * it to device-bridge through the HttpBridgeClient. Failures are logged as warnings instead of
 * being thrown, except cancellation. create copies the captured arguments into a fresh instance,
 * and invoke runs that instance with Unit.
 */
package app.serial;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.data.LogLevel;

public final class CommandResultRequest extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public final HttpBridgeClient client;
    public final String cmdId;
    public final String cmdType;
    public final String status;
    public final JSONObject content;

    public CommandResultRequest(HttpBridgeClient client, String cmdId, String cmdType, String status,
            JSONObject content, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.client = client;
        this.cmdId = cmdId;
        this.cmdType = cmdType;
        this.status = status;
        this.content = content;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CommandResultRequest(client, cmdId, cmdType, status, content, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CommandResultRequest) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0.b_2.m3(result);
        // Nothing is sent when isBlank reports true for either baseUrl or cmdId.
        if (StringsKt.isBlank(client.baseUrl) || StringsKt.isBlank(this.cmdId)) {
            return Unit.INSTANCE;
        }
        try {
            // A null content becomes an empty JSON object, so the content key is always present;
            // JSONObject.put with a null value would drop the key.
            JSONObject payload = this.content != null ? this.content : new JSONObject();
            String body = new JSONObject().put("type", "cmd_result").put("device_code", client.deviceName)
                    .put("cmd_id", this.cmdId).put("cmd_type", this.cmdType).put("status", this.status)
                    .put("content", payload).put("timestamp", HttpBridgeClient.timestamp(client)).toString();
            // post reports whether the message went through. The outcome picks the log level,
            // DEBUG on success and WARN otherwise, and the status is appended to the line.
            boolean ok = client.post("device-bridge", body, ReportKind.CMD_RESULT);
            client.logger.invoke(ok ? LogLevel.DEBUG : LogLevel.WARN, "BGH 回执：" + this.status);
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            client.logger.invoke(LogLevel.WARN, "BGH 回执上报失败");
        }
        return Unit.INSTANCE;
    }
}
