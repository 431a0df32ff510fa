/*
 * Generic strategy that extracts a name string from a value of type T.
 */
package com.telvivio.android.global.simple;

public interface NameGetter<T> {
    String getName(T data);
}
