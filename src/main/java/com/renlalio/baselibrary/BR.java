package com.renlalio.baselibrary;

/**
 * Automatic generated. DO NOT MODIFY IT.
 */
public class BR {
  public static final int _all = '\u0000';
}
