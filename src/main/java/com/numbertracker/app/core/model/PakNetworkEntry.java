/*
 * A plain holder whose fields match one entry's JSON keys.
 */
package com.numbertracker.app.core.model;

/** A Pakistani mobile code, such as "0300", and its operator (paknetwork.json). */
public class PakNetworkEntry {
    public String code;
    public String operator;
}
