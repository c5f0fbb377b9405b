/*
 * Returns, on each invoke, k1_2.J(false, v3_2.a) typed as Any.
 */
package app.gateway

import app.settings.ui.k1_2
import app.compose.v3_2

/**
 * 创建初始值为 false 的可变状态。
 */
object FalseStateLambda : () -> Any {

    override fun invoke(): Any = k1_2.J(false, v3_2.a)
}
