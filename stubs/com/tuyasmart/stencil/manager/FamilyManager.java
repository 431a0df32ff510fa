// Stand-in for the vendor's FamilyManager (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.manager;

public class FamilyManager {
    private static final FamilyManager INSTANCE = new FamilyManager();
    public static FamilyManager getInstance() { return INSTANCE; }
}
