// Stand-in for the vendor's BaseViewModel (not served by any registry): the family pages' view model base.
package com.tuya.smart.family.vmlib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(Application application) {
        super(application);
    }
}
