/*
 * Covers the bank menu, the bank grid and the IFSC lookup against the local ApiServer, started
 * before and stopped after each test. The IFSC screen fills its pickers one after another, each
 * only after the previous pick, and pick() waits for a picker before opening its dialog. A full
 * set of picks leads to the branch detail screen and its share text. The bank list survives the
 * server going away, and failures end in a dialog, a toast or a no-internet layout.
 */
package com.ralvovio.world.mobilenumbertracker.ifsc;

import static com.ralvovio.world.mobilenumbertracker.Screens.idle;
import static com.ralvovio.world.mobilenumbertracker.Screens.next;
import static com.ralvovio.world.mobilenumbertracker.Screens.open;
import static com.ralvovio.world.mobilenumbertracker.Screens.text;
import static com.ralvovio.world.mobilenumbertracker.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import app.feature.ifsc.model.BankInfo;

import c.tracker.app.main.ifsc.MessageDialog;
import c.tracker.app.main.ifsc.SelectionAdapter;

import com.ralvovio.world.mobilenumbertracker.Activity.MergerActivity;
import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.bank.Bank_service_activity;

import api.ApiServer;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankAndIfscTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the row, waits for its picker and picks the item at index. */
    private static void pick(View row, Supplier<SelectionAdapter> picker, int index) throws Exception {
        // A background load fills the picker, so tapping the row any earlier would leave nothing
        // to pick. The dialog the tap opens is the latest AlertDialog.
        waitFor(() -> picker.get() != null);
        row.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
    }

    @Test
    public void bankMenuOpensEachEntryAfterItsAnimation() {
        MergerActivity menu = open(MergerActivity.class, new Intent());
        menu.bankLayout.performClick();
        // Each menu entry starts its screen within the wait that follows its tap.
        idle(400);
        next(menu, Bank_service_activity.class);
        menu.ifscLayout.performClick();
        idle(400);
        next(menu, IFSCCodesActivity.class);
    }

    @Test
    public void bankGridListsTheDatabasesBanks() {
        Bank_service_activity grid = open(Bank_service_activity.class, new Intent());
        // The grid lists 12 banks. Each cell puts the bank name, balance number and mini-statement
        // number on separate lines.
        assertEquals(12, grid.bankAdapter.getItemCount());
        assertEquals("State Bank of India", grid.bank_items.get(0).name);
        String cell = ((TextView) grid.findViewById(R.id.rowText)).getText().toString();
        assertTrue(cell, cell.startsWith("State Bank of India\nBalance: 09223766666\nMini statement: 09223866666"));
    }

    @Test
    public void ifscLookupFromBankToBranchDetailsAndShare() throws Exception {
        IFSCCodesActivity ifsc = open(IFSCCodesActivity.class, new Intent());
        pick(ifsc.bankSelectLayout, () -> ifsc.bankPicker, 0);
        pick(ifsc.districtSelectLayout, () -> ifsc.statePicker, 1);
        assertEquals("Maharashtra", ifsc.states.get(0).name);
        pick(ifsc.citySelectLayout, () -> ifsc.districtPicker, 0);
        assertEquals(2, ifsc.districts.size());
        pick(ifsc.areaSelectLayout, () -> ifsc.branchPicker, 0);
        assertEquals("Ernakulam Main", text(ifsc, R.id.areaName));
        // Picking a branch writes its name into areaName and reveals goLayout, which leads on to
        // the details.
        assertEquals(View.VISIBLE, ifsc.goLayout.getVisibility());

        ifsc.goLayout.performClick();
        // The go tap starts the detail screen only after a load, so the test waits until an intent
        // is queued.
        waitFor(() -> shadowOf(ifsc).peekNextStartedActivity() != null);
        IFSCCodeDetailActivity detail = open(IFSCCodeDetailActivity.class, next(ifsc, IFSCCodeDetailActivity.class));
        assertEquals("State Bank of India", text(detail, R.id.bankname));
        assertEquals(1, detail.bankAdapter.getItemCount());
        detail.shareLayout.performClick();
        // The shared text lists the branch fields one per line, from the IFSC code to the contact.
        // Only its start and end are fixed here.
        String shared = shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("IFSC Code :- SBIN0000867\nMIRC Code :-682002002\nState :-Kerala\nDistrict  :-Ernakulam\n"));
        assertTrue(shared, shared.endsWith("\nBranch :-Ernakulam Main\nContact  :-0484 2350000"));

        // the bank list is kept: the next open reads it without the server
        server.stop();
        IFSCCodesActivity again = open(IFSCCodesActivity.class, new Intent());
        assertEquals(4, again.banks.size());
    }

    @Test
    public void offlineServerDownAndBankWithoutStates() throws Exception {
        IFSCCodesActivity ifsc = open(IFSCCodesActivity.class, new Intent());
        // Bank index 3, the last of the four, has no states. The screen shows a MessageDialog and
        // never builds a state picker.
        pick(ifsc.bankSelectLayout, () -> ifsc.bankPicker, 3);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("This bank is not available in our database.",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertNull(ifsc.statePicker);

        // Clearing this preferences file keeps the kept bank list from answering, so the next open
        // must reach the stopped server and fail.
        RuntimeEnvironment.getApplication().getSharedPreferences("PROJECT_NAME", 0).edit().clear().commit();
        server.stop();
        IFSCCodesActivity down = open(IFSCCodesActivity.class, new Intent());
        waitFor(() -> "Server is not working.Please try again".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress dialog must be dismissed, not left over the screen.
        assertFalse(down.progressDialog.isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen swaps the pickers for noInternetLayout and builds no
        // bank picker.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        IFSCCodesActivity offline = open(IFSCCodesActivity.class, new Intent());
        assertEquals(View.VISIBLE, offline.noInternetLayout.getVisibility());
        assertEquals(View.GONE, offline.bankSelectLayout.getVisibility());
        assertNull(offline.bankPicker);
    }
}
