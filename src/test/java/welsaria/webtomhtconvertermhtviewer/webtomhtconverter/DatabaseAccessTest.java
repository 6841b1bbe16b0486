/*
 * Checks two database rules directly through Brilliance_DatabaseAccess. The connection is opened
 * in setUp and closed in tearDown, so each test runs between one open and one close.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_historymodel;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_model;

import java.util.ArrayList;

/** The rules of the bundled database that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {
    Brilliance_DatabaseAccess db;

    @Before
    public void setUp() throws Exception {
        db = Screens.freshDatabase();
        db.open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void insertHistoryKeepsOneRowPerTitleWithTheFirstLink() {
        // The second Example insert has a new link but the same title, so it adds no row and the
        // first link is kept: three inserts, two rows.
        db.insertHistory("Example", "https://example.com/");
        db.insertHistory("Example", "https://example.com/other");
        db.insertHistory("Wiki", "https://en.wikipedia.org/");
        ArrayList<Brilliance_historymodel> history = db.getHistory();
        assertEquals(2, history.size());
        assertEquals("https://example.com/", history.get(0).getLink());
    }

    @Test
    public void getBookMarksMainReturnsOnlyShownBookmarks() {
        db.insertBookmark("Shown", "shown.com");
        db.insertBookmark("Hidden", "hidden.com");
        // Index 1 is Hidden, by insertion order. Setting its flag to "1" drops it from
        // getBookMarksMain but not from getBookMarks.
        db.updateBookmarkShow(db.getBookMarks().get(1).getId(), "1");
        ArrayList<Brilliance_model> main = db.getBookMarksMain();
        assertEquals(1, main.size());
        assertEquals("Shown", main.get(0).getTitle());
        assertEquals(2, db.getBookMarks().size());
    }
}
