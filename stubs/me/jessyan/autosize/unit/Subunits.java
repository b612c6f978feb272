// Stand-in for AutoSize (me.jessyan.autosize), not the real library: the secondary units (only the one the app picks).
package me.jessyan.autosize.unit;

public enum Subunits {
    /**
     * The library's enum also has NONE, PT and IN.
     */
    MM
}
