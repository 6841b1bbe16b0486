/*
 * Gives a single shared access point to an SQLite database with bookmarks and history tables,
 * built on Brilliance_DatabaseOpenHelper. open() must be called before any query, insert, update
 * or delete, because the database field stays null until then. close() releases it. Bookmarks
 * carry a show flag: insertBookmark writes "0", getBookMarksMain returns only rows with "0", and
 * the update methods can change it. History rows are kept unique by title, and rows are read by
 * column position into model objects.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_historymodel;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_model;

import java.util.ArrayList;

public class Brilliance_DatabaseAccess {
    /**
     * Only one instance is created; it keeps the helper built from the first context passed in.
     */
    private static Brilliance_DatabaseAccess instance;
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private Brilliance_DatabaseAccess(Context context) {
        this.openHelper = new Brilliance_DatabaseOpenHelper(context);
    }

    /**
     * Later calls ignore their context argument and return the instance made on the first call.
     */
    public static Brilliance_DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new Brilliance_DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        // The first call lets the asset helper create or copy the database file; every other
        // method depends on this assignment.
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        // The null check lets close run safely when open was never called.
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Returns only bookmarks whose show column is "0", the value insertBookmark writes. Columns are
     * read by position 0 to 3, so the table's column order must match Brilliance_model's
     * constructor.
     */
    public ArrayList<Brilliance_model> getBookMarksMain() {

        ArrayList<Brilliance_model> list = new ArrayList<>();
        String show = "0";
        Cursor cursor = database.rawQuery("SELECT * FROM bookmarks WHERE show='"+show+"'", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            Brilliance_model brilliance_model = new Brilliance_model(cursor.getString(0), cursor.getString(1), cursor.getString(2),cursor.getString(3));
            list.add(brilliance_model);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Unlike getBookMarksMain, this returns every bookmark whatever its show value.
     */
    public ArrayList<Brilliance_model> getBookMarks() {

        ArrayList<Brilliance_model> list = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT * FROM bookmarks", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            Brilliance_model brilliance_model = new Brilliance_model(cursor.getString(0), cursor.getString(1), cursor.getString(2),cursor.getString(3));
            list.add(brilliance_model);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * The id column is not set here, and show is always "0", so a new bookmark appears in
     * getBookMarksMain.
     */
    public void insertBookmark(String title, String link) {
        ContentValues cv = new ContentValues();

        cv.put("title", title);
        cv.put("link", link);
        cv.put("show", "0");
        database.insert("bookmarks", null, cv);
        Log.e("data", "insertCartProduct: " + cv);
    }


    public void insertHistory(String title, String link) {
        // An insert happens only when no row has this title, so the first link is kept: inserting
        // ("News","a") and then ("News","b") leaves one row whose link is "a".
        Cursor cursor = database.rawQuery("SELECT * FROM history WHERE title=?", new String[]{title});
        cursor.moveToFirst();
        if (cursor.isAfterLast()) {

            ContentValues cv = new ContentValues();

            cv.put("title", title);
            cv.put("link", link);
            database.insert("history", null, cv);
            Log.e("data", "insertCartProduct: " + cv);

        }
        cursor.close();
    }

    public ArrayList<Brilliance_historymodel> getHistory() {
        ArrayList<Brilliance_historymodel> list = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT * FROM history", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // Three columns read by position; the history table's column order must match
            // Brilliance_historymodel's constructor.
            Brilliance_historymodel brilliance_model = new Brilliance_historymodel(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            list.add(brilliance_model);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * The show value is stored as given; a bookmark reappears in getBookMarksMain only when it is
     * set back to "0".
     */
    public void updateBookmarkShow(String id, String show) {
        ContentValues cv = new ContentValues();
        cv.put("show", show);
        database.update("bookmarks", cv, "id=?", new String[]{id});
        Log.e("data", "updateCategory: " + cv);
    }

    public void updateBookmark(String id, String title, String link, String show) {
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("link", link);
        cv.put("show", show);
        // Update Row
        database.update("bookmarks", cv, "id=?", new String[]{id});
        Log.e("data", "updateCategory: " + cv);
    }
    /**
     * Returns true when at least one row matched the id; an unknown id gives false.
     */
    public boolean deleteBookmark(String id) {
        // Define 'where' part of query.
        // Specify arguments in placeholder order.
        return database.delete("bookmarks", "id=?", new String[]{id}) > 0;
    }

    /**
     * A null where clause removes every history row; the return value is the number of rows
     * deleted, 0 for an empty table.
     */
    public int DeleteAllHistory() {
        return database.delete("history", null, null);

    }

    public boolean DeleteHistory(String id) {
        // Define 'where' part of query.
        // Specify arguments in placeholder order.
        return database.delete("history", "id=?", new String[]{id}) > 0;
    }
}
