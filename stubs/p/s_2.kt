// Stand-in (not the app's code): an R8 lambda group of Compose library lambdas (selector last):
// 1 = the colour converter's fromVector for a colour space (AnimationVector4D alpha, red, green, blue
// back to a packed colour), 6 = a drawBehind block that signals a frame through a flow, 14 = the
// DisposableEffect of a lazy-layout item (its onDispose forgets the item's cached index).
@file:Suppress("UNCHECKED_CAST")
package p

import androidx.compose.ui.graphics.Color

class s_2(@JvmField val captured: Any?, @JvmField val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (selector) {
        1 -> {
            val v = arg as q.q_2
            Color(v.b, v.c, v.d, v.a).value.toLong()
        }
        6 -> {
            (captured as kotlinx.coroutines.flow.MutableSharedFlow<Unit>).tryEmit(Unit)
            Unit
        }
        else -> {
            val item = captured as x.m_2
            app.compose.u0_2 { item.c = -1 }
        }
    }
}

/** The semantics block that exposes the magnifier position (variant 1) */
class g0_2(@JvmField val position: androidx.compose.runtime.State<*>, @JvmField val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        (receiver as? t1.i_2)?.d(r.t1_2.a, r.q1_2(position, 0))
    }
}

/** The outlined text field's cutout draw block (size, padding); nothing is drawn here. */
class q_2(@JvmField val size: Long, @JvmField val padding: Any?, @JvmField val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        (scope as b1.f_2).a()
    }
}
