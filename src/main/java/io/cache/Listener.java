/*
 * Callback receiving integer-coded data from DispatchTask and a finish signal from AssetLoader.
 */
package io.cache;

public interface Listener {
    void onData(int i, Object obj);

    void onFinished();
}
