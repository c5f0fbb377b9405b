/*
 * Coroutine body that files a feedback report. It wraps the message text and raw data in a content
 * object, builds a bug_report message with the device name and a timestamp, and posts it to
 * device-bridge. Unlike the other bridge requests, it returns a Boolean saying whether the post
 * succeeded.
 */
package app.serial;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.data.LogLevel;

public final class FeedbackReportRequest extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public final HttpBridgeClient client;
    public final String text;
    public final String raw;

    public FeedbackReportRequest(HttpBridgeClient client, String text, String raw, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.client = client;
        this.text = text;
        this.raw = raw;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new FeedbackReportRequest(client, text, raw, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FeedbackReportRequest) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0.b_2.m3(result);
        // Returns false without sending when isBlank reports true for baseUrl.
        if (StringsKt.isBlank(client.baseUrl)) {
            return Boolean.FALSE;
        }
        boolean ok;
        try {
            // A null text or raw leaves that key out, since JSONObject.put drops null values.
            JSONObject content = new JSONObject().put("message", text).put("raw", raw);
            String body = new JSONObject().put("type", "bug_report").put("device_code", client.deviceName)
                    .put("content", content).put("timestamp", HttpBridgeClient.timestamp(client)).toString();
            ok = client.post("device-bridge", body, ReportKind.BUG_REPORT);
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            client.logger.invoke(LogLevel.WARN, "BGH 反馈上报异常");
            ok = false;
        }
        return ok;
    }
}
