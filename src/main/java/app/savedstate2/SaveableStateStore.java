/*
 * Contract implemented by SaveableStateHolder: compose content under a saved key, and discard a
 * key's state.
 */
package app.savedstate2;

import app.compose.m_2;

import kotlin.jvm.functions.Function2;

public interface SaveableStateStore {
    void saveContent(Object key, Function2 content, m_2 composer, int changed);

    void discardKey(Object key);
}
