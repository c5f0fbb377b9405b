/*
 * Packs several small callbacks into one two-argument function object whose behaviour is fixed by
 * kind, with captured cast to whatever that kind expects. invoke is the entry point: kinds 0 and 1
 * compute an alignment offset through alignOffset, 2 forwards a float, 3 merges a set into an
 * observer's pending changes, 4 combines modifier elements and 6 builds a text input service.
 * Every other kind is treated as composable content and handed to content, which switches on kind
 * again. A captured value of the wrong type for its kind fails with ClassCastException on the
 * first call.
 */
package zaltavel.ui

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import app.ble.BleScanItem
import app.ble.prefs.SettingsStore
import app.data.ConfigStore
import app.engine.PhoneNotifyRecord
import app.ui.privacy.AppDefaults
import app.ui.privacy.ConsentStateCollector
import app.settings.ui.AboutColors
import com.torsavo.zaltavel.MainActivity
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.OutputConfig
import app.gnss.c8
import app.gnss.e8
import app.gnss.f8
import app.compose.t3_2
import app.compose.v2_2
import zaltavel.ui.d_2
import zaltavel.ui.j_2
import zaltavel.ui.k1_2

public class ZaltaVelLambda(
    @JvmField public val captured: Any?,
    @JvmField public val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch first skips when (changed and 0xb) equals 2 and impl.H() is true, calling
     * impl.b0() and emitting nothing; captured is cast per kind, for example MainActivity for 7
     * and BleScanItem for 8.
     */
    public fun content(composer: androidx.compose.runtime.Composer, changed: Int) {
        val modifier = u0.m_2.c
        when (kind) {
            5 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                (captured as p1.a_2).a(composer, 8)
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                val context: Context = captured as MainActivity
                val impl = composer as j0.b0_2
                // Remembers the settings store across recompositions
                impl.g0(-492369756)
                // impl.K() is compared with j0.l_2.b; only on a match is a new SettingsStore built
                // from the application context and stored with t0, otherwise the earlier value is
                // cast and reused.
                var remembered = impl.K()
                if (remembered === j0.l_2.b) {
                    val applicationContext = context.applicationContext
                    remembered = SettingsStore(applicationContext)
                    impl.t0(remembered)
                }
                impl.u(false)
                val settingsStore = remembered as SettingsStore
                // The value collected through ConsentStateCollector is read as a Number and
                // narrowed to Int before it reaches AboutColors.content.
                AboutColors.content(
                    (c0.k1_2.N(2, ConsentStateCollector(settingsStore), impl).value as Number).toInt(),
                    AppDefaults.defaultState, impl, 48, 0
                )
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                val args = arrayOfNulls<Any>(1)
                val item = captured as BleScanItem
                // isBlank also treats a name made only of spaces as missing, so such a device
                // shows its mac.
                val name = item.name
                // Falls back to the address when the device has no name
                args[0] = if (name.isBlank()) item.mac else name
                c8.b(
                    f0.b_2.j3(R.string.ble_bonded_dialog_text, args, composer), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                // A non-null OutputConfig selects the edit title and null selects the new title.
                c8.b(
                    f0.b_2.i3(
                        if ((captured as OutputConfig?) != null) R.string.output_edit_title_edit
                        else R.string.output_edit_title_new, composer
                    ), null, AboutColors.primaryColor(composer), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                )
            }
            10 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                val rowModifier = androidx.compose.foundation.layout.a_2.s(
                    androidx.compose.foundation.layout.c_2.f(modifier, 1.0f), 12, 8
                )
                val arrangement: d_2 = j_2.g
                val alignment: u0.f_2 = u0.a_2.q
                val config = captured as ConfigStore
                val impl = composer as j0.b0_2
                // Row layout: measure policy, node creation and content
                impl.g0(693286680)
                val measurePolicy = k1_2.a(arrangement, alignment, impl)
                impl.g0(-1323940314)
                val compositeKeyHash = impl.N
                val localMap = impl.o()
                val constructor = o1.l_2.b
                val skippable = androidx.compose.ui.layout.a_2.m(rowModifier)
                // Emission continues only when impl.a is an Applier; otherwise w5.a0_2.Z0() is
                // called and the branch throws.
                if (impl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                    throw NullPointerException()
                }
                impl.j0()
                // impl.M decides whether the node is created with o1.l_2.b through n or v0 is
                // called, so exactly one of them runs.
                if (impl.M) {
                    impl.n(constructor)
                } else {
                    impl.v0()
                }
                w5.a0_2.w1(impl, measurePolicy, o1.l_2.f)
                w5.a0_2.w1(impl, localMap, o1.l_2.e)
                val setCompositeKeyHash = o1.l_2.i
                // The composite key hash is written only when inserting or when impl.K() differs
                // from it, which avoids an update when nothing changed.
                if (impl.M || impl.K() != compositeKeyHash) {
                    m3.u_2.C(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                m3.u_2.D(0, skippable, v2_2(impl), impl, 2058660585)
                val title = config.name
                val textStyle = (impl.l(f8.a) as e8).k
                c8.b(
                    title, null, AboutColors.primaryColor(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, textStyle, impl, 0, 0, 65530
                )
                h0.s1_2.b(w5.a0_2.y0(), null, null, AboutColors.secondaryColor(impl), impl, 48, 4)
                m3.u_2.H(impl, false, true, false, false)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                // The label is built by a_2.j from "#" and the record id and is drawn with padding
                // 6 and 1 in the secondary color.
                val text = androidx.datastore.preferences.protobuf.a_2.j("#", (captured as PhoneNotifyRecord).id)
                val paddedModifier = androidx.compose.foundation.layout.a_2.s(modifier, 6, 1)
                val typographyLocal: t3_2 = f8.a
                val textStyle = ((composer as j0.b0_2).l(typographyLocal) as e8).o
                c8.b(
                    text, paddedModifier, AboutColors.secondaryColor(composer), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528
                )
            }
        }
    }

    public fun alignOffset(size: Long, layoutDirection: LayoutDirection): Long {
        // Kind 0 reads only the low 32 bits of size, so 0x0000006400000032 passes 0x32 (50) to
        // captured, and it packs the result with a first component of 0; other kinds pass the
        // whole size and direction to u0.g_2.a.
        when (kind) {
            // Vertical alignment only: the x offset stays 0
            0 -> return d2.h_2.c(0, (captured as u0.f_2).a(0, (size and 0xffffffffL).toInt()))
            else -> return (captured as u0.g_2).a(0L, size, layoutDirection)
        }
    }

    /**
     * Any kind without its own branch, including 5 and 7 to 10, reads the arguments as a Composer
     * and Int flags and draws through content.
     */
    public override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0, 1 -> {
                val offset = alignOffset((first as h2.i_2).a, second as LayoutDirection)
                return h2.g_2(offset)
            }
            2 -> {
                // first is ignored; second may be any Number, so an Int 3 is passed on as 3.0f.
                val floatValue = (second as Number).toFloat()
                @Suppress("UNCHECKED_CAST")
                (captured as Function1<Float, Any?>).invoke(floatValue)
                return Unit
            }
            3 -> {
                val set = first as Set<*>
                val observer = captured as s0.z_2
                // Merges the applied set into the pending changes without locking
                while (true) {
                    // Each pass rereads the pending value. An empty value takes the new set as is,
                    // and a Set is joined with it through f0.a_2.D1. A List is combined with
                    // f0.a_2.C1(set) through w5.q_2.N2, and any other stored type reports
                    // "Unexpected notification" and throws.
                    val pending = observer.b
                    val old = pending.get()
                    val changes: Any?
                    if (old == null) {
                        changes = set
                    } else if (old is Set<*>) {
                        changes = f0.a_2.D1(*arrayOf<Set<*>>(old, set))
                    } else {
                        if (old !is List<*>) {
                            j0.c0_2.b("Unexpected notification")
                            throw NullPointerException()
                        }
                        changes = w5.q_2.N2(f0.a_2.C1(set), old as Collection<*>)
                    }
                    // When compareAndSet fails because the value has changed, the inner loop exits
                    // and the outer loop rebuilds changes from the new value; observer.a is
                    // invoked only after a successful swap and only when s0.z_2.a(observer) is
                    // true.
                    do {
                        if (pending.compareAndSet(old, changes)) {
                            if (s0.z_2.a(observer)) {
                                observer.a.invoke(q.i0_2(observer, 10))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            4 -> {
                val acc = first as u0.p_2
                var element: u0.p_2 = second as u0.n_2
                // An element of type u0.j_2 is replaced by the result of its factory d, run with
                // u0.m_2.c and the captured composer and then passed through f0.b_2.M2; other
                // elements go to acc.l unchanged.
                if (element is u0.j_2) {
                    val factory = element.d as u0.p_2.(androidx.compose.runtime.Composer, Int) -> u0.p_2
                    val composer = captured as androidx.compose.runtime.Composer
                    element = f0.b_2.M2(composer, factory.invoke(u0.m_2.c, composer, 0))
                }
                return acc.l(element)
            }
            6 -> {
                val platformTextInput = second as b2.v_2
                val view = captured as p1.x_2
                // The same service object is passed into b2.g0_2 and also directly to b2.a_2.
                val service = b2.j0_2(view, platformTextInput)
                return b2.a_2(b2.g0_2(service), service)
            }
            else -> {
                content(first as androidx.compose.runtime.Composer, (second as Number).toInt())
                return Unit
            }
        }
    }
}
