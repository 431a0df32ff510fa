// Stand-in for the vendor's CountryFileCaches (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.utils;

public class CountryFileCaches {
    public static void writeFile(Object a0, Object a1, Object a2) {}
}
