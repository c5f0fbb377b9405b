// Stand-in (not the app's code): ComposerImpl under its obfuscated name. ComposerImpl is internal to the
// real runtime, so this is a wrapper around the real Composer: it is a real Composer itself (every
// method hands on to the wrapped one) and adds the members that the decompiled code calls under their
// obfuscated names. The fields that the decompiled code reads directly (M = inserting, a = applier,
// N = compound key hash, x = reusing) are refreshed from the real composer after every call that can
// change them; a write of x (the inlined disableReusing) is handed on at the next call.
// The class chain j0.b0_2 <- app.compose.b0_2 <- app.compose.ComposerImpl <- app.compose.ComposerState
// is one concept; wrap() always makes the most derived, so a cast to any of the names holds.
package j0;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CancellationHandle;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.tooling.CompositionData;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class b0_2 implements app.compose.ComposerHandle {
    /** inserting */
    public boolean M;
    /** applier */
    public Applier<?> a;
    /** compound key hash */
    public int N;
    /** reusing */
    public boolean x;

    private final androidx.compose.runtime.Composer real;
    private boolean xSeen;

    private static final Map<androidx.compose.runtime.Composer, WeakReference<b0_2>> WRAPPERS = new WeakHashMap<>();
    private static final VarHandle REUSING;

    static {
        VarHandle handle = null;
        try {
            handle = MethodHandles.privateLookupIn(ComposerImpl.class, MethodHandles.lookup())
                    .findVarHandle(ComposerImpl.class, "reusing", boolean.class);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the reusing flag then reads as false
        }
        REUSING = handle;
    }

    protected b0_2(androidx.compose.runtime.Composer real) {
        this.real = real;
        this.a = real.getApplier();
        sync();
    }

    /** The wrapper of a composer: the composer itself if it is one, else the one wrapper of that composer. */
    public static b0_2 wrap(androidx.compose.runtime.Composer composer) {
        if (composer == null || composer instanceof b0_2) return (b0_2) composer;
        synchronized (WRAPPERS) {
            WeakReference<b0_2> ref = WRAPPERS.get(composer);
            b0_2 wrapper = ref == null ? null : ref.get();
            if (wrapper == null) {
                wrapper = new app.compose.ComposerState(composer);
                WRAPPERS.put(composer, new WeakReference<>(wrapper));
            }
            return wrapper;
        }
    }

    /** The real composer behind a wrapper (the argument itself if it is not one). */
    public static androidx.compose.runtime.Composer unwrap(androidx.compose.runtime.Composer composer) {
        return composer instanceof b0_2 ? ((b0_2) composer).real : composer;
    }

    public final androidx.compose.runtime.Composer real() {
        return real;
    }

    /**
     * Hands a write of the reusing field on to the real composer, then reads the fields back (real
     * composable code may have used the real composer directly since the last call).
     */
    private void pre() {
        if (x != xSeen) {
            if (x) real.enableReusing(); else real.disableReusing();
        }
        sync();
    }

    /** Reads the fields back from the real composer. */
    private void sync() {
        M = real.getInserting();
        N = real.getCompoundKeyHash();
        x = REUSING != null && real instanceof ComposerImpl && (boolean) REUSING.get((ComposerImpl) real);
        xSeen = x;
    }

    // ---- obfuscated members ----

    /** startReplaceableGroup */
    public final void g0(int key) { startReplaceableGroup(key); }

    /** end(isNode): endNode or endReplaceableGroup */
    public final void u(boolean isNode) { end(isNode); }

    /** ComposerImpl.end(isNode) under its real name */
    public final void end(boolean isNode) {
        if (isNode) endNode(); else endReplaceableGroup();
    }

    /** endReplaceableGroup */
    public final void x() { endReplaceableGroup(); }

    /** endNode */
    public final void w() { endNode(); }

    /** skipping */
    public final boolean H() { return getSkipping(); }

    public final boolean isSkipping() { return getSkipping(); }

    /** skipToGroupEnd */
    public final void b0() { skipToGroupEnd(); }

    /** rememberedValue */
    public final Object K() { return rememberedValue(); }

    /** rememberedValue (second name) */
    public final Object W() { return rememberedValue(); }

    /** updateRememberedValue */
    public final void t0(Object value) { updateRememberedValue(value); }

    /** updateRememberedValue (second name) */
    public final void s0(Object value) { updateRememberedValue(value); }

    /** changed(Any?) */
    public final boolean f(Object value) { return changed(value); }

    /** changedInstance */
    public final boolean h(Object value) { return changedInstance(value); }

    /** changed(Int) */
    public final boolean d(int value) { return changed(value); }

    /** changed(Long) */
    public final boolean e(long value) { return changed(value); }

    /** changed(Boolean) */
    public final boolean g(boolean value) { return changed(value); }

    /** consume(CompositionLocal) */
    @SuppressWarnings("unchecked")
    public final Object l(CompositionLocal<?> local) { return consume((CompositionLocal<Object>) local); }

    /** startReusableNode */
    public final void j0() { startReusableNode(); }

    /** createNode */
    public final void n(Function0<?> factory) { createNode(factory); }

    /** useNode */
    public final void v0() { useNode(); }

    /** inserting */
    public final boolean G() { return getInserting(); }

    /** applier */
    public final Applier<?> C() { return getApplier(); }

    /** currentCompositionLocalMap */
    public final CompositionLocalMap o() { return getCurrentCompositionLocalMap(); }

    /** currentCompositionLocalMap (second name) */
    public final CompositionLocalMap D() { return getCurrentCompositionLocalMap(); }

    /** currentCompositionLocalMap (third name) */
    public final CompositionLocalMap currentLocalMap() { return getCurrentCompositionLocalMap(); }

    /** changed(Boolean) under a project-style name */
    public final boolean changedFlag(boolean value) { return changed(value); }

    /** startReusableGroup(207, dataKey): ReusableContent / ReusableContentHost */
    public final void i0(Object dataKey) { startReusableGroup(207, dataKey); }

    /** deactivateToEndGroup */
    public final void p(boolean changed) { deactivateToEndGroup(changed); }

    /** endReusableGroup */
    public final void z() { endReusableGroup(); }

    /** startRestartGroup */
    public final b0_2 h0(int key) {
        startRestartGroup(key);
        return this;
    }

    /**
     * endRestartGroup: the scope whose field d the caller sets to the restart block. The block is handed
     * to the real scope at once and read from d when the runtime restarts the group.
     */
    public final app.compose.d2_2 y() {
        ScopeUpdateScope scope = endRestartGroup();
        return scope == null ? null : new app.compose.d2_2(scope);
    }

    // ---- the Composer, handed on ----

    @Override public Applier<?> getApplier() { pre(); return real.getApplier(); }
    @Override public boolean getInserting() { pre(); return real.getInserting(); }
    @Override public boolean getSkipping() { pre(); return real.getSkipping(); }
    @Override public boolean getDefaultsInvalid() { pre(); return real.getDefaultsInvalid(); }
    @Override public RecomposeScope getRecomposeScope() { pre(); return real.getRecomposeScope(); }
    @Override public Object getRecomposeScopeIdentity() { pre(); return real.getRecomposeScopeIdentity(); }
    @Override public int getCompoundKeyHash() { return real.getCompoundKeyHash(); }
    @Override public long getCompositeKeyHashCode() { pre(); return real.getCompositeKeyHashCode(); }

    @Override public void startReplaceableGroup(int key) { pre(); real.startReplaceableGroup(key); sync(); }
    @Override public void endReplaceableGroup() { pre(); real.endReplaceableGroup(); sync(); }
    @Override public void startReplaceGroup(int key) { pre(); real.startReplaceGroup(key); sync(); }
    @Override public void endReplaceGroup() { pre(); real.endReplaceGroup(); sync(); }
    @Override public void startMovableGroup(int key, Object dataKey) { pre(); real.startMovableGroup(key, dataKey); sync(); }
    @Override public void endMovableGroup() { pre(); real.endMovableGroup(); sync(); }
    @Override public void startDefaults() { pre(); real.startDefaults(); sync(); }
    @Override public void endDefaults() { pre(); real.endDefaults(); sync(); }

    /** The real composer returns itself; the wrapper returns itself, so the caller keeps the wrapper. */
    @Override public androidx.compose.runtime.Composer startRestartGroup(int key) {
        pre();
        real.startRestartGroup(key);
        sync();
        return this;
    }

    @Override public ScopeUpdateScope endRestartGroup() {
        pre();
        ScopeUpdateScope scope = real.endRestartGroup();
        sync();
        return scope;
    }

    @Override public void insertMovableContent(MovableContent<?> value, Object parameter) { pre(); real.insertMovableContent(value, parameter); sync(); }
    @Override public void insertMovableContentReferences(List<Pair<MovableContentStateReference, MovableContentStateReference>> references) { pre(); real.insertMovableContentReferences(references); sync(); }
    @Override public void sourceInformation(String sourceInformation) { pre(); real.sourceInformation(sourceInformation); }
    @Override public void sourceInformationMarkerStart(int key, String sourceInformation) { pre(); real.sourceInformationMarkerStart(key, sourceInformation); }
    @Override public void sourceInformationMarkerEnd() { pre(); real.sourceInformationMarkerEnd(); }
    @Override public void skipToGroupEnd() { pre(); real.skipToGroupEnd(); sync(); }
    @Override public void deactivateToEndGroup(boolean changed) { pre(); real.deactivateToEndGroup(changed); sync(); }
    @Override public void skipCurrentGroup() { pre(); real.skipCurrentGroup(); sync(); }
    @Override public void startNode() { pre(); real.startNode(); sync(); }
    @Override public void startReusableNode() { pre(); real.startReusableNode(); sync(); }
    @Override public <T> void createNode(Function0<? extends T> factory) { pre(); real.createNode(factory); sync(); }
    @Override public void useNode() { pre(); real.useNode(); sync(); }
    @Override public void endNode() { pre(); real.endNode(); sync(); }
    @Override public void startReusableGroup(int key, Object dataKey) { pre(); real.startReusableGroup(key, dataKey); sync(); }
    @Override public void endReusableGroup() { pre(); real.endReusableGroup(); sync(); }
    @Override public void disableReusing() { pre(); real.disableReusing(); sync(); }
    @Override public void enableReusing() { pre(); real.enableReusing(); sync(); }
    @Override public int getCurrentMarker() { pre(); return real.getCurrentMarker(); }
    @Override public void endToMarker(int marker) { pre(); real.endToMarker(marker); sync(); }
    @Override public <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) { pre(); real.apply(value, block); }
    @Override public Object joinKey(Object left, Object right) { pre(); return real.joinKey(left, right); }
    @Override public Object rememberedValue() { pre(); return real.rememberedValue(); }
    @Override public void updateRememberedValue(Object value) { pre(); real.updateRememberedValue(value); }
    @Override public boolean changed(Object value) { pre(); return real.changed(value); }
    @Override public boolean changed(boolean value) { pre(); return real.changed(value); }
    @Override public boolean changed(char value) { pre(); return real.changed(value); }
    @Override public boolean changed(byte value) { pre(); return real.changed(value); }
    @Override public boolean changed(short value) { pre(); return real.changed(value); }
    @Override public boolean changed(int value) { pre(); return real.changed(value); }
    @Override public boolean changed(float value) { pre(); return real.changed(value); }
    @Override public boolean changed(long value) { pre(); return real.changed(value); }
    @Override public boolean changed(double value) { pre(); return real.changed(value); }
    @Override public boolean changedInstance(Object value) { pre(); return real.changedInstance(value); }
    @Override public void recordUsed(RecomposeScope scope) { pre(); real.recordUsed(scope); }
    @Override public boolean shouldExecute(boolean parametersChanged, int flags) { pre(); return real.shouldExecute(parametersChanged, flags); }
    @Override public void recordSideEffect(Function0<Unit> effect) { pre(); real.recordSideEffect(effect); }
    @Override public CompositionLocalMap getCurrentCompositionLocalMap() { pre(); return real.getCurrentCompositionLocalMap(); }
    @Override public <T> T consume(CompositionLocal<T> key) { pre(); return real.consume(key); }
    @Override public void startProviders(ProvidedValue<?>[] values) { pre(); real.startProviders(values); sync(); }
    @Override public void endProviders() { pre(); real.endProviders(); sync(); }
    @Override public void startProvider(ProvidedValue<?> value) { pre(); real.startProvider(value); sync(); }
    @Override public void endProvider() { pre(); real.endProvider(); sync(); }
    @Override public CompositionData getCompositionData() { pre(); return real.getCompositionData(); }
    @Override public void collectParameterInformation() { pre(); real.collectParameterInformation(); }
    @Override public CancellationHandle scheduleFrameEndCallback(Function0<Unit> action) { pre(); return real.scheduleFrameEndCallback(action); }
    @Override public CompositionContext buildContext() { pre(); return real.buildContext(); }
    @Override public CoroutineContext getApplyCoroutineContext() { pre(); return real.getApplyCoroutineContext(); }
    @Override public ControlledComposition getComposition() { pre(); return real.getComposition(); }
    @Override public void disableSourceInformation() { pre(); real.disableSourceInformation(); }
}
