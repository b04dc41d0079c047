/*
 * A plain holder whose public fields match the JSON keys of one network entry.
 */
package com.numbertracker.app.core.model;

/** A four-digit Indian mobile series with its circle and operator codes (indiannetworkinfo.json). */
public class IndianNetworkEntry {
    public String series;
    public String circle;
    public String operator;
}
