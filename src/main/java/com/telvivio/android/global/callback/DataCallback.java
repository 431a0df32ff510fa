/*
 * Generic single-method callback that hands one value of type T to the receiver.
 */
package com.telvivio.android.global.callback;

public interface DataCallback<T> {
    void callback(T u);
}
