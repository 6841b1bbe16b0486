/*
 * Drives Brilliance_BookmarkActivity under Robolectric against the database from
 * Screens.freshDatabase, which setUp prepares before any activity starts. A test either seeds a
 * row directly through the database in startWith or adds rows through the screen's add dialog. It
 * then checks visible rows, dialogs and started intents with the Screens helpers. show reads the
 * first bookmark's stored flag back from the database, so the flag checks see what was written,
 * not what a row displays.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Screens.*;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {
    /**
     * Each helper opens and closes it around its own read or write.
     */
    Brilliance_DatabaseAccess db;
    Brilliance_BookmarkActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        db = freshDatabase();
    }

    private void start() {
        // setup() runs create, start and resume and makes the views visible, so rows exist before
        // the first check.
        activity = Robolectric.buildActivity(Brilliance_BookmarkActivity.class).setup().get();
        list = activity.findViewById(R.id.bookmarkrecyclerview);
    }

    /**
     * The row is written before start, so the activity sees it on launch.
     */
    private void startWith(String title, String link) {
        db.open();
        db.insertBookmark(title, link);
        db.close();
        start();
    }

    /**
     * Arguments are link then title, the reverse order of startWith: edit1 takes the link and
     * edit2 the title.
     */
    private void add(String link, String title) {
        activity.findViewById(R.id.addicon).performClick();
        AlertDialog dialog = dialog();
        type(dialog, R.id.edit1, link);
        type(dialog, R.id.edit2, title);
        confirm(dialog);
    }

    private String show() {
        db.open();
        // Index 0 is the only bookmark in the tests that call this.
        String show = db.getBookMarks().get(0).getShow();
        db.close();
        return show;
    }

    @Test
    public void freshDatabaseShowsTheEmptyState() {
        start();
        // With no rows the gray icon and text show and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grayicon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graytext).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void addingTwoBookmarksListsBoth() {
        start();
        add("example.com", "Example");
        add("https://en.wikipedia.org/", "Wiki");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.graytext).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows keep insertion order, and the link is stored as typed, with no scheme added.
        assertEquals("Example", text(row(list, 0), R.id.title));
        assertEquals("example.com", text(row(list, 0), R.id.link));
        assertEquals("Wiki", text(row(list, 1), R.id.title));
    }

    @Test
    public void editShowsTheOldValuesAndStoresTheNewOnes() {
        startWith("Example", "example.com");
        menu(row(list, 0), R.id.edit);
        AlertDialog dialog = dialog();
        assertEquals("example.com", text(dialog.getWindow().getDecorView(), R.id.edit1));
        assertEquals("Example", text(dialog.getWindow().getDecorView(), R.id.edit2));
        type(dialog, R.id.edit1, "example.net");
        type(dialog, R.id.edit2, "Example Net");
        confirm(dialog);
        assertEquals("Example Net", text(row(list, 0), R.id.title));
        assertEquals("example.net", text(row(list, 0), R.id.link));
        // Editing keeps the show flag at "0".
        assertEquals("0", show());
    }

    @Test
    public void statusIconFlipsTheStoredFlag() {
        startWith("Example", "example.com");
        row(list, 0).findViewById(R.id.status).performClick();
        // Each click toggles the flag between "1" and "0", starting from the value a fresh insert
        // stores.
        assertEquals("1", show());
        row(list, 0).findViewById(R.id.status).performClick();
        assertEquals("0", show());
    }

    @Test
    public void deleteRemovesTheRow() {
        startWith("Example", "example.com");
        add("https://en.wikipedia.org/", "Wiki");
        // Deleting row 0 moves Wiki up. Deleting Wiki too leaves no rows and brings back the empty
        // state.
        menu(row(list, 0), R.id.delete);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Wiki", text(row(list, 0), R.id.title));
        menu(row(list, 0), R.id.delete);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graytext).getVisibility());
    }

    /**
     * Seeds one bookmark, opens it from its row menu and returns the link extra passed to
     * Brilliance_LoadUrlActivity.
     */
    private String opened(String link) {
        startWith("Page", link);
        menu(row(list, 0), R.id.open);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Brilliance_LoadUrlActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("link");
    }

    @Test
    public void openCompletesABareWord() {
        assertEquals("https://google.com/", opened("google"));
    }

    @Test
    public void openKeepsAFullAddressOutsideCom() {
        // An address that has a scheme and a host outside .com passes through unchanged.
        assertEquals("http://en.wikipedia.org/wiki/MHTML", opened("http://en.wikipedia.org/wiki/MHTML"));
    }

    @Test
    public void shareSendsTitleAndLinkThroughAChooser() {
        startWith("Example", "https://example.com/");
        menu(row(list, 0), R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and that intent's text must
        // carry both the title and the link.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Example") && text.contains("https://example.com/"));
    }
}
