/*
 * Launches Brilliance_LoadUrlActivity with a fixed link on a fresh database and tests its two
 * paths: the WebView client's history writes and the save dialog's folder actions. setUp builds
 * the activity before each test, so every test starts with the page already requested. Folders are
 * made through the dialog's own field and add button. Results are checked both on disk under
 * WebtoMHT and in the dialog's list.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Screens.*;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LoadUrlActivityTest {
    Brilliance_DatabaseAccess db;
    Brilliance_LoadUrlActivity activity;
    WebView webView;

    @Before
    public void setUp() throws Exception {
        db = freshDatabase();
        // The link extra must be set here, because onCreate passes it straight to loadUrl.
        activity = Robolectric.buildActivity(Brilliance_LoadUrlActivity.class,
                new Intent().putExtra("link", "https://example.org/")).setup().get();
        webView = activity.findViewById(R.id.webview);
    }

    private AlertDialog openSaveDialog() {
        // The save button builds the dialog on demand, so it must be clicked before any folder
        // action.
        activity.findViewById(R.id.save).performClick();
        return dialog();
    }

    private void makeFolder(AlertDialog dialog, String name) {
        type(dialog, R.id.edit1, name);
        dialog.findViewById(R.id.add).performClick();
    }

    @Test
    public void loadsTheLinkAndRecordsEachPageOnce() {
        assertEquals("https://example.org/", shadowOf(webView).getLastLoadedUrl());
        // The host's WebView reports each finished page to the client.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.org/");
        // A second report of the same page must not add a row.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.org/");
        db.open();
        assertEquals(1, db.getHistory().size());
        assertEquals(webView.getTitle(), db.getHistory().get(0).getTitle());
        assertEquals("https://example.org/", db.getHistory().get(0).getLink());
        db.close();
    }

    @Test
    public void saveDialogMakesFoldersAndSavesIntoTheTappedOne() {
        AlertDialog dialog = openSaveDialog();
        RecyclerView folders = dialog.findViewById(R.id.bookmarkrecyclerview);
        makeFolder(dialog, "Recipes");
        File folder = new File(Environment.getExternalStorageDirectory(), "WebtoMHT/Recipes");
        assertTrue(folder.isDirectory());
        // The list refreshes inside the open dialog without reopening it.
        assertEquals(1, folders.getAdapter().getItemCount());
        assertEquals("Recipes", text(row(folders, 0), R.id.title));

        // Spaces trim to an empty name, so a toast appears and no folder is made.
        makeFolder(dialog, "  ");
        assertEquals("Enter a folder name", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folders.getAdapter().getItemCount());

        // A row tap saves into that folder, names the file after the page title and closes the
        // dialog.
        row(folders, 0).performClick();
        assertEquals("Saved to " + folder.getAbsolutePath() + "/" + webView.getTitle() + ".mht",
                ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteIconRemovesTheFolderFromDiskAndList() throws Exception {
        AlertDialog dialog = openSaveDialog();
        RecyclerView folders = dialog.findViewById(R.id.bookmarkrecyclerview);
        makeFolder(dialog, "Old");
        File folder = new File(Environment.getExternalStorageDirectory(), "WebtoMHT/Old");
        // The file inside shows that delete empties the folder before removing it.
        assertTrue(new File(folder, "page.mht").createNewFile());
        row(folders, 0).findViewById(R.id.delete).performClick();
        assertFalse(folder.exists());
        assertEquals(0, folders.getAdapter().getItemCount());
    }
}
