/*
 * Lists the subfolders of the WebtoMHT folder at the root of external storage, each by name and
 * absolute path, or shows a gray empty-state icon and text when there are none. onCreate creates
 * that folder if needed and fills the list. deleteFolder removes one folder's entries and then the
 * folder itself, rescans the same root and attaches a new adapter. A banner ad is added once the
 * ads SDK finishes initializing.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter.Brilliance_FolderActivityAdapter;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_foldermodel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class Brilliance_MHTFileActivity extends AppCompatActivity {
    LinearLayout adContainer;
    ImageView grayicon;
    TextView graytext,path;
    RecyclerView bookmarkrecyclerview;
    Brilliance_FolderActivityAdapter folderAdapter;
    /**
     * Root folder, set in onCreate; deleteFolder rescans it, so deleteFolder needs onCreate to
     * have run first.
     */
    File direct;
    /**
     * Shared with the adapter; deleteFolder clears and refills this same instance.
     */
    ArrayList<Brilliance_foldermodel> folderlist = new ArrayList<>();

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.brilliance_mhtfileactivity);
        this.adContainer = findViewById(R.id.banner_container);
        // The banner is added only from this callback, after each adapter's status has been
        // logged.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapter : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapter);
                    Log.e("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapter, status.getDescription(), status.getLatency()));
                }
                ShowBigBannerAds(Brilliance_MHTFileActivity.this, adContainer);
            }
        });
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.grayicon = findViewById(R.id.grayicon);
        this.graytext = findViewById(R.id.graytext);
        this.bookmarkrecyclerview = findViewById(R.id.bookmarkrecyclerview);
        this.path = findViewById(R.id.path);
        // The root folder name is fixed, and the path label shows its absolute form.
        this.direct = new File(Environment.getExternalStorageDirectory() + "/WebtoMHT");
        this.path.setText(this.direct.getAbsolutePath());
        if (!this.direct.isDirectory()) {
            this.direct.mkdirs();
        }
        try {
            // A null result from listFiles makes the loop throw; the catch then leaves folderlist
            // empty.
            for (File file : this.direct.listFiles()) {
                // Only directories become rows; plain files at the root are not listed here.
                if (file.isDirectory()) {
                    this.folderlist.add(new Brilliance_foldermodel(file.getName(), file.getAbsolutePath()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.folderlist.isEmpty()) {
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
        this.folderAdapter = new Brilliance_FolderActivityAdapter(this, this.folderlist);
        this.bookmarkrecyclerview.setAdapter(this.folderAdapter);
    }

    public static void ShowBigBannerAds(Context context, LinearLayout linearLayout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.admob_banner));
        adView.loadAd(new AdRequest.Builder().build());
        linearLayout.addView(adView);
    }


    /**
     * Takes a full path; a path that is not an existing directory skips the deletion but still
     * rescans and redraws the list.
     */
    public void deleteFolder(String foldername) {
        File file = new File(foldername);
        Log.e("FolderTag", foldername);
        if (file.isDirectory()) {
            // Each name from list() is resolved against the folder and deleted, one level deep,
            // before the folder itself, because File.delete removes a directory only when it is
            // empty.
            for (String childPaths : file.list()) {
                new File(file, childPaths).delete();
            }
            file.delete();
        }
        // The list is rebuilt from disk rather than by removing one row, so it shows whatever
        // actually remains after the deletes.
        this.folderAdapter = null;
        this.folderlist.clear();
        try {
            for (File file1 : this.direct.listFiles()) {
                if (file1.isDirectory()) {
                    this.folderlist.add(new Brilliance_foldermodel(file1.getName(), file1.getAbsolutePath()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.folderlist.isEmpty()) {
            this.grayicon.setVisibility(View.VISIBLE);
            this.graytext.setVisibility(View.VISIBLE);
            this.bookmarkrecyclerview.setVisibility(View.GONE);
        } else {
            this.grayicon.setVisibility(View.GONE);
            this.graytext.setVisibility(View.GONE);
            this.bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        // The layout manager set in onCreate is kept; only the adapter is replaced.
        this.folderAdapter = new Brilliance_FolderActivityAdapter(this, this.folderlist);
        this.bookmarkrecyclerview.setAdapter(this.folderAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
