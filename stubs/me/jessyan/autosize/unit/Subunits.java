// Stand-in for AutoSize (me.jessyan.autosize), not the real library: the secondary units.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
