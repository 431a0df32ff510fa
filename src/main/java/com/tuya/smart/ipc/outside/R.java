package com.tuya.smart.ipc.outside;

public final class R {
    private R(){
        //no instance
    }
}
