/*
 * Three callbacks with no arguments or results, one each for start, stop and destroy.
 */
package com.bumptech.glide.manager;

/** Lifecycle callbacks of an image target (the image library's interface, with its three calls). */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
