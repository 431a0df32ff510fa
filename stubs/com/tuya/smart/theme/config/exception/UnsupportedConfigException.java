// Stand-in for the vendor theme's UnsupportedConfigException (not served by any registry).
package com.tuya.smart.theme.config.exception;

public class UnsupportedConfigException extends RuntimeException {
    public UnsupportedConfigException(String message) {
        super(message);
    }
}
