// Stand-in for the vendor's TuyaOptimusService annotation (not served by any registry): names the bundle interface a class serves.
package com.tuya.smart.optimus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TuyaOptimusService {
    Class<?> value();
}
