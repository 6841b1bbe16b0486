/*
 * Drives the main screen the way a user would and checks what it shows and which activity each tap
 * starts. Every test reaches the screen through launch(), which starts the launcher activity named
 * in the manifest and fills the shared controller, activity and list fields, so no test may use
 * those fields before calling launch() or go(). Bookmarks are written through db while the screen
 * is closed or paused, and the tests then read the RecyclerView. Started activities are read back
 * from Robolectric's record of started intents, which each getNextStartedActivity() call consumes.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Screens.*;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {
    Brilliance_DatabaseAccess db;
    /**
     * Null until launch() runs; each launch() replaces all three with a new activity.
     */
    ActivityController<Brilliance_MainScreenActivity> controller;
    Brilliance_MainScreenActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Each test gets a database bound to its own application rather than to one left over from
        // an earlier test.
        db = freshDatabase();
    }

    /** Starts the app as Android does: the launcher activity named in the manifest. */
    private void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest's launcher changes, so the tests never pass against a screen
        // the user does not see first.
        assertEquals(Brilliance_MainScreenActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the list is already
        // filled when it returns.
        controller = Robolectric.buildActivity(Brilliance_MainScreenActivity.class, launch).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.bookmarkrecyclerview);
    }

    /**
     * Starts a new activity on every call, types the address, taps go and returns the intent it
     * started, or null when none was started.
     */
    private Intent go(String address) {
        launch();
        ((EditText) activity.findViewById(R.id.url)).setText(address);
        activity.findViewById(R.id.go).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsOnlyBookmarksMarkedForTheMainScreenAndOpensThem() {
        db.open();
        db.insertBookmark("Shown", "https://shown.example/");
        db.insertBookmark("Hidden", "https://hidden.example/");
        // Only the bookmark at index 1 of getBookMarks() is given the value "1"; the count and
        // title checks below require that to leave exactly "Shown" listed.
        db.updateBookmarkShow(db.getBookMarks().get(1).getId(), "1");
        db.close();
        launch();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Shown", text(row(list, 0), R.id.title));
        // row() lays the list out first; without that there is no view holder to click.
        row(list, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Brilliance_LoadUrlActivity.class.getName(), intent.getComponent().getClassName());
        // The address goes to the next screen under the extra "link", unchanged.
        assertEquals("https://shown.example/", intent.getStringExtra("link"));
    }

    @Test
    public void listIsReadAgainWhenTheScreenComesBack() {
        launch();
        assertEquals(0, list.getAdapter().getItemCount());
        // Pausing before the insert shows that the count below comes from reading the database
        // again when the screen resumes, not from onCreate.
        controller.pause();
        db.open();
        db.insertBookmark("Added", "added.example");
        db.close();
        controller.resume();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void goAddsHttpsOnlyWhereTheAddressHasNoScheme() {
        assertEquals("https://example.org", go(" example.org ").getStringExtra("link"));
        // An address that already has a scheme keeps it; http is not changed to https.
        assertEquals("http://example.org/", go("http://example.org/").getStringExtra("link"));
    }

    @Test
    public void goOnAnEmptyFieldOpensNothing() {
        // An address of only spaces counts as empty, so no activity starts and the record of
        // started intents is empty.
        assertNull(go("  "));
        assertEquals("Enter a web address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        launch();
        // Buttons and screens are paired by index, and each getNextStartedActivity() call consumes
        // its intent, so each pass sees only the one its own click started.
        int[] buttons = {R.id.bookmarks, R.id.history, R.id.folders, R.id.files};
        Class<?>[] screens = {Brilliance_BookmarkActivity.class, Brilliance_HistoryActivity.class,
                Brilliance_MHTFileActivity.class, Brilliance_FileViewerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
