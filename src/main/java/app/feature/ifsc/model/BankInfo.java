/*
 * Static fields describe the single bank and branch picked in the IFSC flow, so every screen reads
 * the same values, while each instance is one branch row of a district.
 */
package app.feature.ifsc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The IFSC lookup's result: the chosen bank and branch (static, shown and shared by the detail
 * screen) and the branches of the chosen district (items, listed there).
 */
public class BankInfo {
    public static String bankName, ifsc, micr, state, district, address, branch, contact;
    /**
     * BranchLoader.parseBranches replaces this list on each branch answer rather than adding to
     * it.
     */
    public static List<BankInfo> items = new ArrayList<>();

    public final String branchName, ifscCode, micrCode, branchAddress, branchContact;

    public BankInfo(String branchName, String ifscCode, String micrCode, String branchAddress, String branchContact) {
        this.branchName = branchName;
        this.ifscCode = ifscCode;
        this.micrCode = micrCode;
        this.branchAddress = branchAddress;
        this.branchContact = branchContact;
    }
}
