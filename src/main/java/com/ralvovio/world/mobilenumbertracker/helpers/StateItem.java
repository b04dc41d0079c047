/*
 * A list row pairing a shown label with a key; toString returns name, so anything that prints
 * items by toString shows the label.
 */
package com.ralvovio.world.mobilenumbertracker.helpers;

/** A row of the list: the label shown and the key opened on a tap. */
public class StateItem {
    public String name;
    public String key;

    @Override
    public String toString() {
        return name;
    }
}
