/*
 * invoke casts its arguments, has create build a fresh instance with the same config and the two
 * states, and runs invokeSuspend. invokeSuspend then decides whether to overwrite the type text
 * with the label of the default type.
 */
package app.ui.gateway2;

import com.torsavo.zaltavel.data.model.OutputConfig;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that puts the default type label into the type state when no existing config is
 * being edited or isBlank holds for the current type text.
 */
public final class ResetOutputTypeIfEmpty extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public final MutableState $defaultTypeState;
    public final OutputConfig $existing;
    public final MutableState $typeState;

    public ResetOutputTypeIfEmpty(OutputConfig outputConfig, MutableState mutableState, MutableState mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$existing = outputConfig;
        this.$typeState = mutableState;
        this.$defaultTypeState = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        MutableState mutableState = this.$typeState;
        MutableState mutableState2 = this.$defaultTypeState;
        return new ResetOutputTypeIfEmpty(this.$existing, mutableState, mutableState2, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetOutputTypeIfEmpty) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Starts true, so a reset is the default; only the condition below can clear it.
        boolean shouldReset = true;
        f0.b_2.m3($result);
        List options = OutputConfigScreen.options;
        // The reset is skipped only when the text is non-blank and a config exists. For example,
        // "Serial" with a config keeps "Serial", while "  " with a config, or "Serial" with no
        // config, is replaced.
        if (!StringsKt.isBlank((String) this.$typeState.getValue()) && this.$existing != null) {
            shouldReset = false;
        }
        if (shouldReset) {
            // The default state must hold a ConnectionType and the type state must hold text, or
            // these casts fail.
            this.$typeState.setValue(((ConnectionType) this.$defaultTypeState.getValue()).getLabel());
        }
        return Unit.INSTANCE;
    }
}
