// Stand-in for the vendor stencil's PageCloseEventModel (not served by any registry): the bus event asking screens to close.
package com.tuyasmart.stencil.event.type;

public class PageCloseEventModel {
}
