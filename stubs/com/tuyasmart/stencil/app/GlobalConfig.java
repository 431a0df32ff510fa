// Stand-in for the vendor stencil's GlobalConfig (not served by any registry): the build's debug switch (off: a release build).
package com.tuyasmart.stencil.app;

public class GlobalConfig {
    public static boolean DEBUG = false;
}
