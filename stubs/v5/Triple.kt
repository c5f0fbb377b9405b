// Stand-in (not the app's code): kotlin.Triple under the obfuscated name v5.m_2 (only Kotlin uses it).
package v5

typealias m_2<A, B, C> = Triple<A, B, C>
