// Stand-in for the vendor SDK's TypeWrapper (not served by any registry): only the members this app calls.
package com.tuya.smart.android.tangram.api;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeWrapper<T> {
    /** The T of the anonymous subclass. */
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
