/*
 * Maps two-letter circle and operator codes to display names with plain string switches.
 */
package c.e;

/**
 * Names of the Indian telecom circles and operators whose codes indiannetworkinfo.json uses. A code
 * it does not know comes back as given.
 */
public final class TelecomNames {

    public static int a;

    private TelecomNames() {
    }

    /** The circle's name. */
    public static String circleName(String code) {
        // The code must not be null, since a switch on a null String throws NullPointerException.
        // For example "KO" gives "Kolkata", while "XX" falls to default and returns "XX".
        switch (code) {
            case "AP": return "Andhra Pradesh";
            case "CH": return "Chennai";
            case "DL": return "Delhi";
            case "GJ": return "Gujarat";
            case "KA": return "Karnataka";
            case "KL": return "Kerala";
            case "KO": return "Kolkata";
            case "MH": return "Maharashtra";
            case "MU": return "Mumbai";
            case "TN": return "Tamil Nadu";
            case "UE": return "Uttar Pradesh (East)";
            case "WB": return "West Bengal";
            default: return code;
        }
    }

    /** The operator's name. */
    public static String operatorName(String code) {
        // Same rules as circleName: null throws, an unknown code such as "BS" comes back
        // unchanged, and "JO" gives "Jio".
        switch (code) {
            case "AT": return "Airtel";
            case "CG": return "BSNL";
            case "ID": return "Idea";
            case "JO": return "Jio";
            case "MT": return "MTNL";
            case "VF": return "Vodafone";
            default: return code;
        }
    }
}
