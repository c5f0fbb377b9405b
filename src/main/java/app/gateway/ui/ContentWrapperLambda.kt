/*
 * Draws one screen body by handing the captured r0.e_2 value and the drawer callback to f0.b_2.f1,
 * with an Int derived from captured2 that differs by kind; only kind 0 may return early after the
 * composer check.
 */
package app.gateway.ui

import app.settings.ui.k1_2

class ContentWrapperLambda(val captured0: r0.e_2, val captured1: (androidx.compose.runtime.Composer, Int) -> Unit, val captured2: Int, val kind: Int) : Function2<Any?, Any?, Any> {
  public override fun invoke(p0: Any?, p1: Any?): Any {
    when (kind) {
      0 -> {
        render(p0 as androidx.compose.runtime.Composer, (p1 as Number).toInt())
      }
      else -> {
        render(p0 as androidx.compose.runtime.Composer, (p1 as Number).toInt())
      }
    }
    return Unit
  }

  fun render(it: androidx.compose.runtime.Composer, i2: Int) {
    val onOpenDrawer = captured1
    val appViewModel = captured0
    when (kind) {
      0 -> {
        if ((i2 and 0xb) == 2) {
          val composer = it as j0.b0_2
          if (composer.H()) {
            composer.b0()
            return
          }
        }
        // Precedence runs left to right, so this is ((captured2 shr 3) and 0x70) or 8; e.g.
        // captured2 = 0x380 gives 0x70, then 0x78.
        f0.b_2.f1(appViewModel, onOpenDrawer, it, captured2 shr 3 and 0x70 or 8)
      }
      else -> {
        f0.b_2.f1(appViewModel, onOpenDrawer, it, k1_2.V(captured2 or 1))
      }
    }
  }
}
