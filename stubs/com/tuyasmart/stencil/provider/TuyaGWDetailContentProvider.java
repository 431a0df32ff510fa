// Stand-in for the vendor stencil's TuyaGWDetailContentProvider (not served by any registry): only the folder name of cached head pictures that callers use.
package com.tuyasmart.stencil.provider;

public class TuyaGWDetailContentProvider {
    public static final String CACHE_HEADPIC_PATH = "/headpic";
}
