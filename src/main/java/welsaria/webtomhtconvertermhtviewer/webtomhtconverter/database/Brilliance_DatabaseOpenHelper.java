/*
 * Opens webtomth.db through SQLiteAssetHelper, which copies a database packaged in the app's
 * assets on first use instead of creating tables in code.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class Brilliance_DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "webtomth.db";
    private static final int DATABASE_VERSION = 1;

    public Brilliance_DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
