/*
 * Integer ids for ten bindable field names, 0 through 9; InnerBrLookup in DataBinderMapperImpl
 * maps these same ids back to the same names.
 */
package com.telvivio.android;

public class BR {
  public static final int _all = 0;

  public static final int category = 1;

  public static final int count = 2;

  public static final int dev = 3;

  public static final int member = 4;

  public static final int model = 5;

  public static final int rModel = 6;

  public static final int roomName = 7;

  public static final int type = 8;

  public static final int vm = 9;
}
