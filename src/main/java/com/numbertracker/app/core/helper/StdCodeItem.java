/*
 * A mutable pair filled from a database row; its toString gives the row text as the code, two
 * spaces, then the place.
 */
package com.numbertracker.app.core.helper;

/** A dialling code and the place it reaches. */
public class StdCodeItem {
    public String stdCode;
    public String city;

    @Override
    public String toString() {
        return stdCode + "  " + city;
    }
}
