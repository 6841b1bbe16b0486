/*
 * Exercises the folder list, the per-folder file list, the storage-wide .mht search and the
 * viewer, on real files written below Robolectric's external storage directory. file creates each
 * test's files along with their parent folders, and start launches a screen with an intent and
 * keeps its RecyclerView. rename goes through the row menu and the dialog's single text field.
 * Each file action is checked twice, on disk and in the visible rows, and started intents are read
 * back for their target class and extras.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Screens.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** The saved folders, a folder's files, the .mht search and the viewer, on files the test makes. */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {
    /**
     * Declared as Activity because the tests launch four different screens into it.
     */
    Activity activity;
    RecyclerView list;

    /**
     * Writes the given number of bytes so that the size label has a known input. Parents are
     * created first so that nested paths such as a/b/deep.mht work.
     */
    private static File file(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private void start(Class<? extends Activity> screen, Intent intent) {
        activity = Robolectric.buildActivity(screen, intent).setup().get();
        list = activity.findViewById(R.id.bookmarkrecyclerview);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void startFolder(File folder) {
        // The folder screen takes the absolute folder path under the extra "path".
        start(Brilliance_HTFileViewerActivity.class, new Intent().putExtra("path", folder.getAbsolutePath()));
    }

    /** The rename dialog's field, its only custom view. */
    private static EditText field(AlertDialog dialog) {
        // The cast fails if the dialog's custom area holds anything other than an EditText at
        // index 0.
        return (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    private void rename(View row, String name) {
        menu(row, R.id.rename);
        AlertDialog dialog = dialog();
        field(dialog).setText(name);
        confirm(dialog);
    }

    @Test
    public void savedFoldersListsFoldersOpensAndDeletesThem() throws Exception {
        File page = file("WebtoMHT/News/page.mht", 10);
        // A loose file at the top of WebtoMHT must not appear, so only News is listed.
        file("WebtoMHT/loose.mht", 10);
        start(Brilliance_MHTFileActivity.class, new Intent());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("News", text(row(list, 0), R.id.title));

        row(list, 0).performClick();
        Intent intent = started();
        assertEquals(Brilliance_HTFileViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is the folder's path, the parent of page.mht.
        assertEquals(page.getParent(), intent.getStringExtra("path"));

        row(list, 0).findViewById(R.id.delete).performClick();
        // Delete removes the folder together with the file inside it, so the whole News directory
        // is gone.
        assertFalse(page.getParentFile().exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void folderListsItsFilesAndOpensOne() throws Exception {
        File page = file("WebtoMHT/News/page.mht", 2048);
        // The subfolder shows that the folder screen lists files only.
        new File(page.getParentFile(), "sub").mkdir();
        startFolder(page.getParentFile());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("page.mht", text(row, R.id.title));
        // 2048 / 1024 = 2, formatted with two decimals as 2.00 KB.
        assertEquals("2.00 KB", text(row, R.id.size));
        // Two digits, two digits and four digits joined by dashes, then a space, hh:mm:ss, a space
        // and at least one more character.
        assertTrue(text(row, R.id.date).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d .+"));

        row.performClick();
        Intent intent = started();
        assertEquals(Brilliance_MTHViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("page.mht", intent.getStringExtra("title"));
        assertEquals(page.getAbsolutePath(), intent.getStringExtra("link"));
    }

    @Test
    public void folderMenuRenamesDeletesAndShares() throws Exception {
        File page = file("WebtoMHT/News/page.mht", 10);
        startFolder(page.getParentFile());
        menu(row(list, 0), R.id.rename);
        // The rename field starts with the file's current name.
        assertEquals("page.mht", field(dialog()).getText().toString());
        // A name of spaces only is refused: the file keeps its name and stays on disk.
        field(dialog()).setText(" ");
        confirm(dialog());
        assertTrue(page.exists());

        rename(row(list, 0), "renamed.mht");
        File renamed = new File(page.getParentFile(), "renamed.mht");
        assertTrue(renamed.exists());
        assertEquals("renamed.mht", text(row(list, 0), R.id.title));

        menu(row(list, 0), R.id.share);
        Intent share = started();
        // The share carries a content URI under the app's file provider authority, and its path
        // still ends with the renamed file's location.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uris.get(0).getScheme());
        assertEquals("welsaria.webtomhtconvertermhtviewer.webtomhtconverter.fileprovider", uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith("/WebtoMHT/News/renamed.mht"));

        menu(row(list, 0), R.id.delete);
        assertFalse(renamed.exists());
        // Deleting the last file shows the empty state but keeps the folder. Relaunching the
        // screen on the now empty folder leaves it in place too.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graytext).getVisibility());
        assertTrue(page.getParentFile().isDirectory());
        startFolder(page.getParentFile());
        assertTrue(page.getParentFile().isDirectory());
    }

    @Test
    public void findMhtFilesSearchesNestedFoldersOnly() throws Exception {
        // One file sits two levels deep, one at the top with an upper-case extension, and one is
        // not .mht. The expected set shows the search is recursive, ignores the case of the
        // extension and filters by extension.
        file("a/b/deep.mht", 10);
        file("TOP.MHT", 10);
        file("a/notes.txt", 10);
        start(Brilliance_FileViewerActivity.class, new Intent());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.title));
        }
        // Names are collected into a set because the test does not fix the scan order.
        assertEquals(new HashSet<>(Arrays.asList("deep.mht", "TOP.MHT")), names);
    }

    @Test
    public void findMhtFilesOpensRenamesAndDeletes() throws Exception {
        File page = file("a/b/deep.mht", 10);
        start(Brilliance_FileViewerActivity.class, new Intent());
        // Only deep.mht exists, so row 0 is that file.
        row(list, 0).performClick();
        Intent intent = started();
        assertEquals(Brilliance_MTHViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page.getAbsolutePath(), intent.getStringExtra("link"));

        rename(row(list, 0), "kept.mht");
        File renamed = new File(page.getParentFile(), "kept.mht");
        assertTrue(renamed.exists());
        assertEquals("kept.mht", text(row(list, 0), R.id.title));

        menu(row(list, 0), R.id.delete);
        assertFalse(renamed.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graytext).getVisibility());
    }

    @Test
    public void findMhtFilesShowsTheEmptyStateAndScansAgainOnGrant() throws Exception {
        file("a/notes.txt", 10);
        start(Brilliance_FileViewerActivity.class, new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grayicon).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        file("a/late.mht", 10);
        // Request code 1 with a granted result scans again, so a file written after launch
        // appears.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("late.mht", text(row(list, 0), R.id.title));
    }

    @Test
    public void viewerLoadsTheFileAndShowsItsTitle() {
        start(Brilliance_MTHViewerActivity.class,
                new Intent().putExtra("title", "page.mht").putExtra("link", "/sdcard/WebtoMHT/page.mht"));
        assertEquals("page.mht", text(activity.getWindow().getDecorView(), R.id.title));
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("file:///sdcard/WebtoMHT/page.mht", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void sizeFileLabelsBytesUpTo1KbAndKilobytesAbove() {
        Brilliance_FileViewerActivity finder = new Brilliance_FileViewerActivity();
        Brilliance_HTFileViewerActivity folder = new Brilliance_HTFileViewerActivity();
        for (long bytes : new long[]{500, 1024, 1536}) {
            // Both screens must format every sample size the same way.
            assertEquals(finder.sizeFile(bytes), folder.sizeFile(bytes));
        }
        assertEquals("500.00 B", finder.sizeFile(500));
        // 1024 still reads as bytes; the switch to KB comes above that, as 1536 / 1024 = 1.50
        // shows.
        assertEquals("1024.00 B", finder.sizeFile(1024));
        assertEquals("1.50 KB", finder.sizeFile(1536));
    }
}
