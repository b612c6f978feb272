// Stand-in for AutoSize (me.jessyan.autosize), not the real library: the unit settings; it keeps nothing.
package me.jessyan.autosize.unit;

public class UnitsManager {
    public UnitsManager setSupportDP(boolean supportDP) {
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        return this;
    }
}
