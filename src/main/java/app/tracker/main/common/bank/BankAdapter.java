/*
 * Renders each BankItem as a five-line text cell through TextRowAdapter, which holds the caller's
 * list itself.
 */
package app.tracker.main.common.bank;

import android.content.Context;

import app.tracker.main.common.model.BankItem;
import app.util.helper.general.TextRowAdapter;

import java.util.List;

/** A grid cell per bank, showing its numbers. */
public class BankAdapter extends TextRowAdapter<BankItem> {

    public BankAdapter(Context context, List<BankItem> items) {
        super(items);
    }

    @Override
    protected String textOf(BankItem item) {
        // The website line has no label, unlike the three numbers above it.
        return item.name + "\nBalance: " + item.balance + "\nMini statement: " + item.miniStatement
                + "\nCustomer care: " + item.customerCare + "\n" + item.website;
    }
}
