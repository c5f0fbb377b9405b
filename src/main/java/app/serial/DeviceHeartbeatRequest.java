/*
 * Coroutine body that sends one heartbeat. Unless baseUrl is blank, it asks the client's
 * heartbeatPayload function for the JSON text and posts it to device-bridge as a heartbeat report.
 * The result of post is ignored and Unit is returned either way.
 */
package app.serial;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class DeviceHeartbeatRequest extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public final HttpBridgeClient client;

    public DeviceHeartbeatRequest(HttpBridgeClient client, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.client = client;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeviceHeartbeatRequest(client, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeviceHeartbeatRequest) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0.b_2.m3(result);
        // Skipped when isBlank reports true for baseUrl.
        boolean blank = StringsKt.isBlank(this.client.baseUrl);
        Object unit = Unit.INSTANCE;
        if (blank) {
            return unit;
        }
        HttpBridgeClient client = this.client;
        // There is no try/catch here, so an exception from heartbeatPayload or post propagates out
        // of invokeSuspend.
        client.post("device-bridge", (String) client.heartbeatPayload.invoke(), ReportKind.HEARTBEAT);
        return unit;
    }
}
