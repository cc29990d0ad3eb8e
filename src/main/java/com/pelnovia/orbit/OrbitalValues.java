/*
 * Implements OrbitalSource with twelve fixed double literals, which TableData inherits, and
 * PanchangCalendar through it.
 */
package com.pelnovia.orbit;

public class OrbitalValues implements OrbitalSource {
    /**
     * Each getter takes no input and returns its literal as is, and subclasses keep these values
     * unless they override the getter.
     */
    @Override
    public double getConstantH() {
        return 95.8231801642843d;
    }

    @Override
    public double getConstantI() {
        return 322.467299126645d;
    }

    @Override
    public double getConstantJ() {
        return 134.199501358527d;
    }

    @Override
    public double getConstantK() {
        return 142.332008773203d;
    }

    @Override
    public double getConstantL() {
        return 322.332008773203d;
    }

    @Override
    public double getConstantM() {
        return 206.579002490480d;
    }

    @Override
    public double getConstantN() {
        return 236.804974887502d;
    }

    @Override
    public double getConstantO() {
        return 174.193382753497d;
    }

    @Override
    public double getConstantP() {
        return 339.924610392444d;
    }

    @Override
    public double getConstantQ() {
        return 332.977875870248d;
    }

    @Override
    public double getConstantR() {
        return 165.748015004116d;
    }

    @Override
    public double getConstantS() {
        return 357.484972349774d;
    }
}
