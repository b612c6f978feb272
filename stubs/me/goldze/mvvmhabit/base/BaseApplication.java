// Stand-in for MVVMHabit's BaseApplication (me.goldze.mvvmhabit), not the real library: the app's Application base.
package me.goldze.mvvmhabit.base;

import android.app.Application;

/**
 * Empty here; MVVMHabit's BaseApplication registers itself and tracks activities in onCreate.
 */
public class BaseApplication extends Application {
}
