/*
 * Declares twelve double getters, getConstantH through getConstantS, which OrbitalValues
 * implements with fixed values.
 */
package com.pelnovia.orbit;

public interface OrbitalSource {
    double getConstantH();

    double getConstantI();

    double getConstantJ();

    double getConstantK();

    double getConstantL();

    double getConstantM();

    double getConstantN();

    double getConstantO();

    double getConstantP();

    double getConstantQ();

    double getConstantR();

    double getConstantS();
}
