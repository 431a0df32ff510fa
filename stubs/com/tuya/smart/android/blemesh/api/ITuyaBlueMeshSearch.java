// Stand-in for the vendor SDK's ITuyaBlueMeshSearch (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshSearch {
    void startSearch();

    void stopSearch();
}
