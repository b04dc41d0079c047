/*
 * Opens the bank services SQLite file read-only and hands out a cursor over all its banks.
 * Helper.createDatabase copies the asset first; open then reads the copied file's path, and
 * getCursor queries the opened database. These steps must run in that order, since file and
 * database stay null until their step has run.
 */
package app.tracker.main.common.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.numbertracker.app.core.database.DatabaseHelper;

import java.io.File;
import java.io.IOException;

/**
 * The bank services database, shipped in assets as "bankdatabase" with the table banks.
 */
public class BankDatabase {
    public static final String NAME = "bankdatabase";

    public final Helper helper;
    public SQLiteDatabase database;

    public BankDatabase(Context context) {
        helper = new Helper(context);
    }

    public void open() {
        // Read-only, so nothing done through this object can change the copied file.
        database = SQLiteDatabase.openDatabase(helper.file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Every bank: name, balance, mini statement, customer care, website. */
    public Cursor getCursor() {
        // The columns come in BankItem's constructor order; the caller owns the returned cursor
        // and should close it.
        return database.rawQuery("SELECT name, balance, mini_statement, customer_care, website FROM banks", null);
    }

    public static class Helper {
        public final Context context;
        public File file;

        public Helper(Context context) {
            this.context = context;
        }

        /** Copies the asset database on first use. */
        public void createDatabase() throws IOException {
            file = DatabaseHelper.copyFromAssets(context, NAME);
        }
    }
}
