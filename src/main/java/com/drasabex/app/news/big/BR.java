/*
 * Maps bound variable names to the integer ids used by data binding.
 */
package com.drasabex.app.news.big;

/** Data-binding variable ids of the app's layouts (TabActivity binds its view model as 2). */
public class BR {
  public static final int _all = 0;

  public static final int vm = 2;
}
