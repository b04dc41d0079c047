/*
 * Holds one bank's service numbers as immutable strings, one per column of BankDatabase's banks
 * table in the same order, for BankAdapter to show.
 */
package app.tracker.main.common.model;

/** A bank and its numbers: missed call for the balance and for a mini statement, customer care. */
public class BankItem {
    public final String name;
    public final String balance;
    public final String miniStatement;
    public final String customerCare;
    public final String website;

    public BankItem(String name, String balance, String miniStatement, String customerCare, String website) {
        this.name = name;
        this.balance = balance;
        this.miniStatement = miniStatement;
        this.customerCare = customerCare;
        this.website = website;
    }
}
