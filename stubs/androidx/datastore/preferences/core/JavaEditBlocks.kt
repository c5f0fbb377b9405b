// Adapter (not the app's code) beside the served datastore-preferences-core: lets edit(...) take
// the app's Java edit blocks, which are SuspendLambda classes implementing
// Function2<MutablePreferences, Continuation, Object> rather than Kotlin suspend lambdas.
@file:JvmName("JavaEditBlocks")

package androidx.datastore.preferences.core

import androidx.datastore.core.DataStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun DataStore<Preferences>.edit(transform: (MutablePreferences, Continuation<Unit>) -> Any?): Preferences =
    edit { preferences -> suspendCoroutineUninterceptedOrReturn<Unit> { cont -> transform(preferences, cont) } }
