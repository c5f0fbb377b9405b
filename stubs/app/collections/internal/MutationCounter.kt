// Stand-in (not the app's code): kotlinx.collections.immutable's DeltaCounter under the app's name: what
// putAll counts (the keys both maps hold).
package app.collections.internal

class MutationCounter(@JvmField var count: Int = 0)
