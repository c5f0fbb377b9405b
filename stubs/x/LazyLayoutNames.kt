// Stand-in (not the app's code): Compose foundation's lazy-layout internals under obfuscated names, as the
// app's copies of LazyLayout code name them. Compile-level: the real-name lazy lists compose every item
// themselves, so no item provider is asked here.
@file:Suppress("UNUSED_PARAMETER")
package x

/** LazyLayoutItemProvider: a = getKey(index), b = getIndex(key), c = itemCount */
interface p_2 {
    fun a(index: Int): Any
    fun b(key: Any?): Int
    fun c(): Int
}

/** LazyLayoutItemContentFactory: a = the saveable state holder, b = the item provider lambda */
class n_2(@JvmField val a: Any?, @JvmField val b: () -> Any?)

/** CachedItemContent: a = key, c = last known index */
class m_2(@JvmField val a: Any?, @JvmField var c: Int)

/** LazyLayoutMeasureScopeImpl(itemContentFactory, subcomposeMeasureScope) */
class t_2(@JvmField val a: n_2, @JvmField val b: m1.h1_2)

/** NearestRangeKeyIndexMap(range, intervalContent) */
class m0_2(@JvmField val a: IntRange, @JvmField val b: Any?)
