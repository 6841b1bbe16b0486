/*
 * Drives Brilliance_HistoryActivity under Robolectric on a database seeded directly before launch.
 * It checks the listed rows, single and full deletion, and the address handed to
 * Brilliance_LoadUrlActivity. Each test starts the activity only after its rows are written, so
 * the screen's first read already sees them.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Screens.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    Brilliance_DatabaseAccess db;
    Brilliance_HistoryActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        db = freshDatabase();
    }

    /**
     * Arguments alternate title and link. An odd count throws ArrayIndexOutOfBoundsException on
     * the last pair.
     */
    private void startWith(String... titlesAndLinks) {
        db.open();
        for (int i = 0; i < titlesAndLinks.length; i += 2) {
            db.insertHistory(titlesAndLinks[i], titlesAndLinks[i + 1]);
        }
        db.close();
        activity = Robolectric.buildActivity(Brilliance_HistoryActivity.class).setup().get();
        list = activity.findViewById(R.id.bookmarkrecyclerview);
    }

    @Test
    public void listsTheHistoryTable() {
        startWith("Example", "https://example.com/", "Wiki", "https://en.wikipedia.org/");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Example", text(row(list, 0), R.id.title));
        // Rows come back in insertion order, so Wiki's link is in row 1.
        assertEquals("https://en.wikipedia.org/", text(row(list, 1), R.id.link));
    }

    @Test
    public void deleteRemovesOneRow() {
        startWith("Example", "https://example.com/", "Wiki", "https://en.wikipedia.org/");
        menu(row(list, 0), R.id.delete);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Wiki", text(row(list, 0), R.id.title));
    }

    @Test
    public void deleteAllShowsTheEmptyState() {
        startWith("Example", "https://example.com/", "Wiki", "https://en.wikipedia.org/");
        // The screen's own delete button clears the whole table, not just the list; the database
        // is read back to confirm zero rows.
        activity.findViewById(R.id.delete).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graytext).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        db.open();
        assertEquals(0, db.getHistory().size());
        db.close();
    }

    /**
     * Seeds one row, loads it from the row menu and returns the link extra given to
     * Brilliance_LoadUrlActivity.
     */
    private String loaded(String link) {
        startWith("Page", link);
        menu(row(list, 0), R.id.load);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Brilliance_LoadUrlActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("link");
    }

    @Test
    public void loadCompletesABareWord() {
        assertEquals("https://google.com/", loaded("google"));
    }

    @Test
    public void loadKeepsAFullAddressOutsideCom() {
        assertEquals("http://en.wikipedia.org/wiki/MHTML", loaded("http://en.wikipedia.org/wiki/MHTML"));
    }
}
