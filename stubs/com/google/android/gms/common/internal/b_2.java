// Stand-in for Play services' precondition helper: d checks that its argument is not null and returns it.
package com.google.android.gms.common.internal;

public final class b_2 {
  public static <T> T d(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }
}
