// Stand-in for the vendor stencil's PersonalInfoEventModel (not served by any registry): the bus event saying the user's profile changed.
package com.tuyasmart.stencil.event.type;

public class PersonalInfoEventModel {
}
