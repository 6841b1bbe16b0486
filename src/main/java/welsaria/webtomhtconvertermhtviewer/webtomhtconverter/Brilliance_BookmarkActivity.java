/*
 * Shows the saved bookmarks in a vertical list and lets the user add, edit and delete them, each
 * change going straight to the database through Brilliance_DatabaseAccess. Every change follows
 * the same steps: open the access object, make one call, close it, then read the full bookmark
 * list again and build a new RecyclerView adapter from that fresh list. The screen is therefore
 * redrawn from the stored rows rather than from edits to the in-memory list. An empty result hides
 * the list and shows the gray placeholder icon and text instead. A banner ad is added to the
 * banner container once the ads SDK reports that initialization is complete.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter.Brilliance_BookmarkActivityAdapter;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_model;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Map;

public class Brilliance_BookmarkActivity extends AppCompatActivity {

    /**
     * Placeholder icon and text are visible only when there are no bookmarks; addicon opens the
     * add dialog.
     */
    ImageView grayicon,addicon;
    TextView graytext;
    RecyclerView bookmarkrecyclerview;
    /**
     * Holds the rows last read from the database. Each reload replaces this field with a new list
     * rather than appending, and the adapter built afterwards is what shows the new content.
     */
    ArrayList<Brilliance_model> bookmarklist = new ArrayList<>();
    Brilliance_BookmarkActivityAdapter bookmarkAdapter;
    LinearLayout adContainer;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Builds a standard banner AdView whose unit id comes from the admob_banner string resource,
     * starts loading it and appends it to the given layout. Calling it twice adds two banners.
     */
    public static void ShowBigBannerAds(Context context, LinearLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.admob_banner));
        adView.loadAd(new AdRequest.Builder().build());
        layout.addView(adView);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brilliance_bookmarksactivity);
        adContainer= findViewById(R.id.banner_container);
        // The banner is attached only inside the completion callback, so no ad request is made
        // before the SDK finishes initializing. The loop only logs each adapter's description and
        // latency at error level.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.e("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                ShowBigBannerAds(Brilliance_BookmarkActivity.this,adContainer);
            }
        });
        grayicon=findViewById(R.id.grayicon);
        graytext=findViewById(R.id.graytext);
        bookmarkrecyclerview=findViewById(R.id.bookmarkrecyclerview);
        ImageView back=findViewById(R.id.back_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Initial load. The access object is opened before getBookMarks and closed right after,
        // the same open, query and close pattern that every method here repeats.
        Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(this);
        databaseAccess.open();
        bookmarklist=  databaseAccess.getBookMarks();
        databaseAccess.close();

        // Empty-state switch: with zero bookmarks the list is GONE and the placeholder is shown,
        // otherwise the reverse. The same block follows every reload so the views match the list
        // just read.
        if (bookmarklist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A fixed size tells the RecyclerView that its own bounds do not depend on adapter
        // content, so it can skip a relayout when items change.
        bookmarkrecyclerview.setHasFixedSize(true);
        bookmarkAdapter = new Brilliance_BookmarkActivityAdapter(this, bookmarklist);
        bookmarkrecyclerview.setAdapter(bookmarkAdapter);
        addicon=findViewById(R.id.addicon);
        addicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddBookmarkDialog();
            }
        });
    }
    /**
     * Collects a link and a title in a custom dialog and inserts them as a new bookmark. The
     * fields are read only when Add is pressed, and nothing checks them, so empty text is stored
     * as typed.
     */
    public void showAddBookmarkDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.brilliance_add_bookmarkdialog, null);
        builder.setView(dialogLayout);
        final EditText linkText = dialogLayout.findViewById(R.id.edit1);
        final EditText titleText = dialogLayout.findViewById(R.id.edit2);
        builder.setTitle(getResources().getString(R.string.bookmark));
        builder.setPositiveButton(getResources().getString(R.string.add), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(Brilliance_BookmarkActivity.this);
                databaseAccess.open();
                // Argument order is title first, then link, even though the link field (edit1) is
                // looked up first in the layout.
                databaseAccess.insertBookmark(titleText.getText().toString(),linkText.getText().toString());
                databaseAccess.close();
                Toast.makeText( getApplicationContext(), "Added Successfully to Bookmark", Toast.LENGTH_LONG).show();
                dialog.cancel();

                // Reload after the insert, the same steps as getRefresh. The old list is emptied,
                // the full list is read again so the new row appears in whatever order
                // getBookMarks returns, the empty-state views are switched, and a new adapter is
                // attached.
                bookmarklist.clear();
                bookmarkAdapter = null;
                Brilliance_DatabaseAccess databaseAccess1 = Brilliance_DatabaseAccess.getInstance(Brilliance_BookmarkActivity.this);
                databaseAccess1.open();
                bookmarklist=  databaseAccess1.getBookMarks();
                databaseAccess1.close();

                if (bookmarklist.isEmpty()){
                    grayicon.setVisibility(View.VISIBLE);
                    graytext.setVisibility(View.VISIBLE);
                    bookmarkrecyclerview.setVisibility(View.GONE);
                }else {
                    grayicon.setVisibility(View.GONE);
                    graytext.setVisibility(View.GONE);
                    bookmarkrecyclerview.setVisibility(View.VISIBLE);
                }
                bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(Brilliance_BookmarkActivity.this, LinearLayoutManager.VERTICAL, false));
                bookmarkrecyclerview.setHasFixedSize(true);
                bookmarkAdapter = new Brilliance_BookmarkActivityAdapter(Brilliance_BookmarkActivity.this, bookmarklist);
                bookmarkrecyclerview.setAdapter(bookmarkAdapter);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Create the Alert dialog
        AlertDialog alertDialog = builder.create();
        // Taps outside do not dismiss the dialog, so typed text is not lost by a stray touch; the
        // buttons or the back key still close it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
    /**
     * Reads all bookmarks again and rebuilds the adapter and empty-state views. It writes nothing,
     * so it can follow any change to the bookmark rows.
     */
    public void getRefresh(){
        bookmarklist.clear();
        bookmarkAdapter = null;
        Brilliance_DatabaseAccess databaseAccess1 =Brilliance_DatabaseAccess.getInstance(Brilliance_BookmarkActivity.this);
        databaseAccess1.open();
        bookmarklist=  databaseAccess1.getBookMarks();
        databaseAccess1.close();

        if (bookmarklist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(Brilliance_BookmarkActivity.this, LinearLayoutManager.VERTICAL, false));
        bookmarkrecyclerview.setHasFixedSize(true);
        bookmarkAdapter = new Brilliance_BookmarkActivityAdapter(Brilliance_BookmarkActivity.this, bookmarklist);
        bookmarkrecyclerview.setAdapter(bookmarkAdapter);
    }
    /**
     * Uses the same layout as the add dialog, prefilled with the link in edit1 and the title in
     * edit2. The show flag is not offered for editing and is passed back unchanged. The row to
     * change is chosen by id, and the positive button keeps the add label.
     */
    public void showEditBookmarkDialog(String id, String title, String link, String show) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.brilliance_add_bookmarkdialog, null);
        builder.setView(dialogLayout);
        final EditText linkText = dialogLayout.findViewById(R.id.edit1);
        final EditText titleText = dialogLayout.findViewById(R.id.edit2);
        linkText.setText(link);
        titleText.setText(title);
        builder.setTitle(getResources().getString(R.string.bookmark));
        builder.setPositiveButton(getResources().getString(R.string.add), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(Brilliance_BookmarkActivity.this);
                databaseAccess.open();
                databaseAccess.updateBookmark(id,titleText.getText().toString(),linkText.getText().toString(),show);
                databaseAccess.close();
                Toast.makeText( getApplicationContext(), "Updated Successfully to Bookmark", Toast.LENGTH_LONG).show();
                dialog.cancel();

                // Same reload as after an add, so the edited title and link are shown as read back
                // from the stored row rather than copied from the dialog fields.
                bookmarklist.clear();
                bookmarkAdapter = null;
                Brilliance_DatabaseAccess databaseAccess1 = Brilliance_DatabaseAccess.getInstance(Brilliance_BookmarkActivity.this);
                databaseAccess1.open();
                bookmarklist=  databaseAccess1.getBookMarks();
                databaseAccess1.close();

                if (bookmarklist.isEmpty()){
                    grayicon.setVisibility(View.VISIBLE);
                    graytext.setVisibility(View.VISIBLE);
                    bookmarkrecyclerview.setVisibility(View.GONE);
                }else {
                    grayicon.setVisibility(View.GONE);
                    graytext.setVisibility(View.GONE);
                    bookmarkrecyclerview.setVisibility(View.VISIBLE);
                }
                bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(Brilliance_BookmarkActivity.this, LinearLayoutManager.VERTICAL, false));
                bookmarkrecyclerview.setHasFixedSize(true);
                bookmarkAdapter = new Brilliance_BookmarkActivityAdapter(Brilliance_BookmarkActivity.this, bookmarklist);
                bookmarkrecyclerview.setAdapter(bookmarkAdapter);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Create the Alert dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Deletes the row with this id, shows a confirmation toast and reloads the list. If that was
     * the last bookmark, the reload switches to the empty placeholder.
     */
    public void DeleteBookmark(String Id){
        Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(Brilliance_BookmarkActivity.this);
        databaseAccess.open();
        databaseAccess.deleteBookmark(Id);
        databaseAccess.close();
        Toast.makeText( getApplicationContext(), "Deleted Successfully to Bookmark", Toast.LENGTH_LONG).show();

        bookmarklist.clear();
        bookmarkAdapter = null;
        Brilliance_DatabaseAccess databaseAccess1 = Brilliance_DatabaseAccess.getInstance(Brilliance_BookmarkActivity.this);
        databaseAccess1.open();
        bookmarklist=  databaseAccess1.getBookMarks();
        databaseAccess1.close();

        if (bookmarklist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(Brilliance_BookmarkActivity.this, LinearLayoutManager.VERTICAL, false));
        bookmarkrecyclerview.setHasFixedSize(true);
        bookmarkAdapter = new Brilliance_BookmarkActivityAdapter(Brilliance_BookmarkActivity.this, bookmarklist);
        bookmarkrecyclerview.setAdapter(bookmarkAdapter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
