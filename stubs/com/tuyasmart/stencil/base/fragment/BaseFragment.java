// Stand-in for the vendor stencil's BaseFragment (not served by any registry): the base of the pairing bundle's fragments.
package com.tuyasmart.stencil.base.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
