/*
 * Shows the saved browsing history read from the app database, or a gray empty-state icon and text
 * when there is none, with a button that clears every entry. Each database use follows the same
 * order: get the shared instance, open it, run one read or delete, then close it. Refresh re-reads
 * the whole history and attaches a new adapter. Both the clear-all button and DeleteHistory call
 * Refresh after changing the database, so the screen matches the stored rows. A banner ad is added
 * once the ads SDK finishes initializing.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter.Brilliance_HistoryActivityAdapter;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_historymodel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Map;

public class Brilliance_HistoryActivity extends AppCompatActivity {
    LinearLayout adContainer;
    ImageView grayicon, delete;
    TextView graytext;
    RecyclerView bookmarkrecyclerview;
    Brilliance_HistoryActivityAdapter historyAdapter;
    /**
     * This field is replaced by the list that getHistory returns, so the initial empty list stands
     * only until onCreate reads the database.
     */
    ArrayList<Brilliance_historymodel> historylist = new ArrayList<>();


    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.brilliance_historyactivity);
        adContainer = findViewById(R.id.banner_container);
        // The banner is added only after initialization completes; each adapter's status is logged
        // first.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapter : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapter);
                    Log.e("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapter, status.getDescription(), status.getLatency()));
                }
                ShowBigBannerAds(Brilliance_HistoryActivity.this, adContainer);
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
        // The database is opened just for this read and closed before the views are updated, so no
        // connection stays open while the screen is shown.
        Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(this);
        databaseAccess.open();
        this.historylist = databaseAccess.getHistory();
        databaseAccess.close();
        // Exactly one of the two is visible: the empty-state icon and text, or the list.
        if (this.historylist.isEmpty()) {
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
        this.historyAdapter = new Brilliance_HistoryActivityAdapter(this, this.historylist);
        this.bookmarkrecyclerview.setAdapter(this.historyAdapter);
        this.delete = findViewById(R.id.delete);
        // Removes every history row through the database, then calls Refresh so the empty state
        // appears.
        this.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(Brilliance_HistoryActivity.this);
                databaseAccess.open();
                databaseAccess.DeleteAllHistory();
                databaseAccess.close();
                Refresh();
            }
        });
    }

    /**
     * Builds a standard-size banner from the unit id in string resources and appends it to the
     * container; each call adds another view.
     */
    public static void ShowBigBannerAds(Context context, LinearLayout linearLayout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.admob_banner));
        adView.loadAd(new AdRequest.Builder().build());
        linearLayout.addView(adView);
    }


    public void Refresh() {
        // Empties the current list before a fresh database read replaces it; the old adapter is
        // dropped and a new one is built over the new list.
        this.historylist.clear();
        this.historyAdapter = null;
        Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(this);
        databaseAccess.open();
        this.historylist = databaseAccess.getHistory();
        databaseAccess.close();
        // After a deletion this branch shows the empty state once the last row is gone.
        if (this.historylist.isEmpty()) {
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
        this.historyAdapter = new Brilliance_HistoryActivityAdapter(this, this.historylist);
        this.bookmarkrecyclerview.setAdapter(this.historyAdapter);
    }

    /**
     * Passes link to the database's DeleteHistory with the same open and close pattern, then
     * reloads the screen through Refresh.
     */
    public void DeleteHistory(String link) {
        Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(this);
        databaseAccess.open();
        databaseAccess.DeleteHistory(link);
        databaseAccess.close();
        Refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
