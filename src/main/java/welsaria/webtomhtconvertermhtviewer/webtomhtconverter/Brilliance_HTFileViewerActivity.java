/*
 * Lists the plain files inside one folder as rows of name, modified time, absolute path and size,
 * or shows a gray empty-state icon and text when there are none. The folder comes from the
 * launching intent's "path" extra. onCreate builds the list once, and Refresh rescans the same
 * folder and attaches a fresh adapter over the same list object. getOpen hands a chosen file's
 * title and link to the viewer activity, and a banner ad is added once the ads SDK reports that
 * initialization has finished.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter.Brilliance_FileViewerActivityAdapter;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_pdfmodel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class Brilliance_HTFileViewerActivity extends AppCompatActivity {
    LinearLayout adContainer;
    /**
     * Folder being listed; it is set only in onCreate and reused by Refresh, so Refresh needs
     * onCreate to have run first.
     */
    File direct;
    ImageView grayicon;
    TextView graytext,path;
    RecyclerView bookmarkrecyclerview;
    Brilliance_FileViewerActivityAdapter fileAdapter;
    /**
     * Rows shared with the adapter; onCreate appends to this instance and Refresh clears and
     * refills it.
     */
    ArrayList<Brilliance_pdfmodel> filelist = new ArrayList<>();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.brilliance_mhtfilevieweractivity);
        this.adContainer = findViewById(R.id.banner_container);
        // The banner is added only from this callback, after the SDK finishes initializing; each
        // mediation adapter's name, description and latency is logged first.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapter : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapter);
                    Log.e("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapter, status.getDescription(), status.getLatency()));
                }
                ShowBigBannerAds(Brilliance_HTFileViewerActivity.this, adContainer);
            }
        });
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If the extra is absent, path is null and the concatenation below yields the relative
        // path "null/".
        String path = getIntent().getStringExtra("path");
        this.grayicon = findViewById(R.id.grayicon);
        this.graytext = findViewById(R.id.graytext);
        this.bookmarkrecyclerview = findViewById(R.id.bookmarkrecyclerview);
        this.path = findViewById(R.id.path);
        this.direct = new File(path + "/");
        this.path.setText(this.direct.getAbsolutePath());
        // Creates the folder when it is missing, so the listing below has a directory to read.
        if (!this.direct.isDirectory()) {
            this.direct.mkdirs();
        }
        try {
            // listFiles returns null when the path cannot be listed; the loop then throws, and the
            // catch leaves filelist as filled so far, which here means empty.
            for (File file : this.direct.listFiles()) {
                // Subfolders are skipped; only files become rows, in the order listFiles returns
                // them.
                if (!file.isDirectory()) {
                    // The modified time uses a 12-hour clock with an AM/PM marker, in
                    // month-day-year order followed by hours, minutes and seconds.
                    this.filelist.add(new Brilliance_pdfmodel(file.getName(), new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a").format(new Date(file.lastModified())), file.getAbsolutePath(), sizeFile(file.length())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exactly one of the two is visible: the empty-state icon and text, or the list.
        if (this.filelist.isEmpty()) {
            this.grayicon.setVisibility(View.VISIBLE);
            this.graytext.setVisibility(View.VISIBLE);
            this.bookmarkrecyclerview.setVisibility(View.GONE);
        } else {
            this.grayicon.setVisibility(View.GONE);
            this.graytext.setVisibility(View.GONE);
            this.bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        this.bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.bookmarkrecyclerview.setHasFixedSize(true);
        this.fileAdapter = new Brilliance_FileViewerActivityAdapter(this, this.filelist);
        this.bookmarkrecyclerview.setAdapter(this.fileAdapter);
    }

    /**
     * Builds a standard-size banner using the unit id from string resources, requests an ad and
     * appends the view to the container; each call adds another banner view.
     */
    public static void ShowBigBannerAds(Context context, LinearLayout linearLayout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.admob_banner));
        adView.loadAd(new AdRequest.Builder().build());
        linearLayout.addView(adView);
    }


    /**
     * Turns a byte count into a two-decimal kilobyte string for sizes above 1024 bytes, e.g. 2048
     * bytes gives "2.00 KB" and 1536 gives "1.50 KB". Smaller sizes are given in bytes ("500.00 B").
     */
    public String sizeFile(long size) {
        double kb = size / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The test is strict, so exactly 1024 bytes gives kb = 1.0 and falls through to "1024.00
        // B", while 1025 bytes gives "1.00 KB".
        if (kb > 1.0d) {
            return decimalFormat.format(kb).concat(" KB");
        }
        return decimalFormat.format(size).concat(" B");
    }

    /**
     * Starts Brilliance_MTHViewerActivity with the given values as its "title" and "link" extras.
     */
    public void getOpen(String title, String link) {
        Intent intent = new Intent(this, Brilliance_MTHViewerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        startActivity(intent);
    }

    public void Refresh() {
        // The list is emptied before rescanning so no row appears twice; the adapter is then
        // rebuilt instead of being notified of the change.
        this.filelist.clear();
        this.fileAdapter = null;
        if (!this.direct.isDirectory()) {
            this.direct.mkdirs();
        }
        try {
            // Same scan as onCreate: only non-directory entries become rows, and a null listing is
            // caught and leaves the list empty.
            for (File file : this.direct.listFiles()) {
                if (!file.isDirectory()) {
                    this.filelist.add(new Brilliance_pdfmodel(file.getName(), new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a").format(new Date(file.lastModified())), file.getAbsolutePath(), sizeFile(file.length())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The visibility toggle is repeated because the file count may have changed since
        // onCreate.
        if (this.filelist.isEmpty()) {
            this.grayicon.setVisibility(View.VISIBLE);
            this.graytext.setVisibility(View.VISIBLE);
            this.bookmarkrecyclerview.setVisibility(View.GONE);
        } else {
            this.grayicon.setVisibility(View.GONE);
            this.graytext.setVisibility(View.GONE);
            this.bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        this.bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.bookmarkrecyclerview.setHasFixedSize(true);
        this.fileAdapter = new Brilliance_FileViewerActivityAdapter(this, this.filelist);
        this.bookmarkrecyclerview.setAdapter(this.fileAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
