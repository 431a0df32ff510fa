/*
 * Declares an empty public class whose body holds no declared members.
 */
package com.telvivio.android;

public class DataBindingTriggerClass {
}
