/*
 * The top-level object of the parsed file, holding one entry per code.
 */
package com.numbertracker.app.core.model;

import java.util.List;

/** paknetwork.json: {"networks": [{"code", "operator"}]}. */
public class PakNetworkResponse {
    public List<PakNetworkEntry> networks;
}
