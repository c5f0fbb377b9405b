/*
 * Coroutine body that asks the bridge for pending commands. It posts a JSON object holding only
 * the device name to poll-commands and hands the response to a BridgeResponseHandler built with
 * kind 0. Errors other than cancellation are logged as a warning, and Unit is returned in every
 * case.
 */
package app.serial;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.data.LogLevel;

public final class PollCommandsRequest extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public final HttpBridgeClient client;

    public PollCommandsRequest(HttpBridgeClient client, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.client = client;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PollCommandsRequest(client, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PollCommandsRequest) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0.b_2.m3(result);
        // The poll is skipped, and Unit returned, whenever isBlank reports true for baseUrl.
        boolean blank = StringsKt.isBlank(this.client.baseUrl);
        Object unit = Unit.INSTANCE;
        if (blank) {
            return unit;
        }
        try {
            String body = new JSONObject().put("device_code", this.client.deviceName).toString();
            HttpBridgeClient client = this.client;
            // Unlike the report requests, this post is given a response handler instead of a
            // ReportKind, and its return value is not used.
            client.post("poll-commands", body, new BridgeResponseHandler(client, 0));
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            this.client.logger.invoke(LogLevel.WARN, "BGH 拉取失败");
        }
        return unit;
    }
}
