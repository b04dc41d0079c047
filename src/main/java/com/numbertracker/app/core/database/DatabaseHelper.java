/*
 * Holds one static, read-only SQLite database. openDatabase copies the named asset into the app's
 * database folder when it is absent, then opens it and replaces any database opened before.
 * openDatabase must run before rawQuery, since database is null until then.
 */
package com.numbertracker.app.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's prebuilt code database, shipped in assets and copied into the app's databases on first
 * use.
 */
public final class DatabaseHelper {

    private static SQLiteDatabase database;

    private DatabaseHelper() {
    }

    public static void openDatabase(Context context, String name) {
        File file;
        try {
            file = copyFromAssets(context, name);
        } catch (IOException e) {
            // A copy failure becomes an unchecked error, so no database is opened from a missing
            // file.
            throw new IllegalStateException("cannot copy the database " + name, e);
        }
        if (database != null) {
            // Closing the old database first means only one is open at a time.
            database.close();
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Copies the asset database name into the app's databases unless it is there already. */
    public static File copyFromAssets(Context context, String name) throws IOException {
        File file = context.getDatabasePath(name);
        // An existing file is used as it is, so the asset is copied only once.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which stops the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A partial file is removed, so the next call copies again instead of opening it.
                file.delete();
                throw e;
            }
        }
        return file;
    }

    public static Cursor rawQuery(String sql) {
        // The caller owns the returned cursor and must close it.
        return database.rawQuery(sql, null);
    }
}
