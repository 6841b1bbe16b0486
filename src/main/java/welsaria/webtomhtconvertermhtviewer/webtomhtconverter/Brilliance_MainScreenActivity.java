/*
 * Entry screen that routes the user onward. The go button normalises the typed address and starts
 * Brilliance_LoadUrlActivity, and the other four buttons start the bookmark, history, saved-folder
 * and file-search screens with no extras. The bookmark list is the only state read from storage,
 * and it is rebuilt in onResume. onResume also runs after onCreate on first start, so onCreate
 * only wires views and listeners.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter.Brilliance_BookmarkAdapter;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;

/**
 * The app's start: an address field, the bookmarks marked for this screen, and the buttons that
 * open the other screens.
 */
public class Brilliance_MainScreenActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Gets a new adapter on each onResume; its layout manager is set once in onCreate.
     */
    RecyclerView bookmarkrecyclerview;
    EditText url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brilliance_mainscreenactivity);
        url = findViewById(R.id.url);
        bookmarkrecyclerview = findViewById(R.id.bookmarkrecyclerview);
        bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // All five buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.go).setOnClickListener(this);
        findViewById(R.id.bookmarks).setOnClickListener(this);
        findViewById(R.id.history).setOnClickListener(this);
        findViewById(R.id.folders).setOnClickListener(this);
        findViewById(R.id.files).setOnClickListener(this);
    }

    /**
     * Reads the list again each time the screen comes back, so changes made in the bookmarks
     * screen show at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(this);
        // Opened before the query and closed only after the adapter has been built from its
        // result.
        databaseAccess.open();
        bookmarkrecyclerview.setAdapter(new Brilliance_BookmarkAdapter(this, databaseAccess.getBookMarksMain()));
        databaseAccess.close();
    }

    @Override
    public void onClick(View view) {
        // A view id not listed here does nothing.
        switch (view.getId()) {
            case R.id.go:
                loadBookmark(url.getText().toString());
                break;
            case R.id.bookmarks:
                startActivity(new Intent(this, Brilliance_BookmarkActivity.class));
                break;
            case R.id.history:
                startActivity(new Intent(this, Brilliance_HistoryActivity.class));
                break;
            case R.id.folders:
                startActivity(new Intent(this, Brilliance_MHTFileActivity.class));
                break;
            case R.id.files:
                startActivity(new Intent(this, Brilliance_FileViewerActivity.class));
                break;
        }
    }

    /**
     * Opens the link in the browser screen under the extra "link"; a link with no scheme gets
     * "https://" in front.
     */
    public void loadBookmark(String link) {
        // Trimmed first so that leading spaces neither defeat the empty check nor end up inside
        // the address.
        link = link.trim();
        if (link.isEmpty()) {
            Toast.makeText(this, "Enter a web address", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!link.contains("://")) {
            link = "https://" + link;
        }
        Intent intent = new Intent(this, Brilliance_LoadUrlActivity.class);
        // Brilliance_LoadUrlActivity reads this key in onCreate.
        intent.putExtra("link", link);
        startActivity(intent);
    }
}
