// Stand-in for the vendor stencil's PageCloseEvent (not served by any registry): a bus subscriber told to close its screen.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.PageCloseEventModel;

public interface PageCloseEvent {
    void onEvent(PageCloseEventModel model);
}
