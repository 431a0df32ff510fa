/*
 * An immutable pair of minutes and seconds; the constructor neither checks nor normalizes either
 * value.
 */
package com.telvivio.android.entity;

public class Delay {
    
    public final int minutes;
    public final int seconds;
    
    public Delay(int minutes, int seconds) {
        this.minutes = minutes;
        this.seconds = seconds;
    }

}
