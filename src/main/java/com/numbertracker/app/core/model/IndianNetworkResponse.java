/*
 * The top-level object of the parsed network file, holding one entry per series.
 */
package com.numbertracker.app.core.model;

import java.util.List;

/** indiannetworkinfo.json: {"networks": [{"series", "circle", "operator"}]}. */
public class IndianNetworkResponse {
    public List<IndianNetworkEntry> networks;
}
