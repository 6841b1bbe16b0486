/*
 * Scans external storage for .mht files, lists each one with its name, modified time, path and
 * size, and opens a chosen file in Brilliance_MTHViewerActivity. onCreate asks for storage read
 * permission and scans at once without waiting for the answer. When that answer comes back
 * granted, Refresh clears the list and scans again. collectMhtFiles walks the tree recursively,
 * appending to the shared filelist and reattaching the adapter at each level, and sizeFile formats
 * the byte counts. A banner ad is added after the ads SDK finishes initializing.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter.Brilliance_MHTFileViewerActivityAdapter;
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

public class Brilliance_FileViewerActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback{
    RecyclerView bookmarkrecyclerview;
    /**
     * Shared accumulator filled by every recursive call of collectMhtFiles; only Refresh empties
     * it.
     */
    ArrayList<Brilliance_pdfmodel> filelist = new ArrayList<>();
    ImageView grayicon;
    TextView graytext;
    Brilliance_MHTFileViewerActivityAdapter fileAdapter;
    TextView path;
    /**
     * Root of the scan; its absolute path is also shown in the path TextView.
     */
    File direct;
    LinearLayout adContainer;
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
        setContentView(R.layout.brilliance_mhtfilevieweractivity);
        adContainer = findViewById(R.id.banner_container);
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
                ShowBigBannerAds(Brilliance_FileViewerActivity.this,adContainer);
            }
        });
        // Request code 1 is the value that onRequestPermissionsResult checks. The permission
        // prompt is asynchronous, so the scan below does not wait for it.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
        ImageView back=findViewById(R.id.back_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        grayicon=findViewById(R.id.grayicon);
        graytext=findViewById(R.id.graytext);
        bookmarkrecyclerview=findViewById(R.id.bookmarkrecyclerview);
        path=findViewById(R.id.path);
        bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bookmarkrecyclerview.setHasFixedSize(true);
        // Exceptions from locating storage or starting the scan are dropped here.
        // collectMhtFiles also catches its own exceptions.
        try {
            direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            collectMhtFiles(direct);
        }catch (Exception ee){

        }
        path.setText(direct.getAbsolutePath());
    }
    // Recursively collects .mht files below the given directory and shows them in the list
    public void collectMhtFiles(File dir1) {
        try {
            // listFiles returns null when dir1 is not a readable directory. In that case the loop
            // is skipped, but the adapter is still attached below.
            File listFile[] = dir1.listFiles();
            if (listFile != null && listFile.length > 0) {
                for (int i = 0; i < listFile.length; i++) {
                    // A directory whose name ends in .mht or .MHT is listed as an entry and then
                    // searched as well; any other directory is only searched. Matching is
                    // case-sensitive, so a name ending in .Mht is not matched.
                    if (listFile[i].isDirectory()){
                        if (listFile[i].getName().endsWith(".MHT") || listFile[i].getName().endsWith(".mht")) {
                            // The date is month-day-year with a 12-hour clock and an AM/PM marker.
                            filelist.add(new Brilliance_pdfmodel(listFile[i].getName(),
                                    new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a").format(new Date(listFile[i].lastModified())),listFile[i].getAbsolutePath(),sizeFile(listFile[i].length())));
                        }
                        collectMhtFiles(listFile[i]);
                    }else if (listFile[i].getName().endsWith(".MHT") || listFile[i].getName().endsWith(".mht")) {
                        filelist.add(new Brilliance_pdfmodel(listFile[i].getName(),
                                new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a").format(new Date(listFile[i].lastModified())),listFile[i].getAbsolutePath(),sizeFile(listFile[i].length())));
                    }
                }
            }
            // Runs at the end of every recursive call, so each level replaces the adapter. The
            // outermost call finishes last and leaves the adapter over the complete list.
            fileAdapter = new Brilliance_MHTFileViewerActivityAdapter(this, filelist);
            bookmarkrecyclerview.setAdapter(fileAdapter);
            if (filelist.isEmpty()){
                grayicon.setVisibility(View.VISIBLE);
                graytext.setVisibility(View.VISIBLE);
                bookmarkrecyclerview.setVisibility(View.GONE);
            }else {
                grayicon.setVisibility(View.GONE);
                graytext.setVisibility(View.GONE);
                bookmarkrecyclerview.setVisibility(View.VISIBLE);
            }
        }catch (Exception ee){
            Log.e("Khan",ee.toString());
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first result is checked because only one permission is requested under code 1.
        // An empty results array leaves the list as the first scan found it.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                int permissionResult = grantResults[0];
                // The scan in onCreate ran before the answer came, so a grant lists the files again.
                if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                    Refresh();
                }
            }
        }
    }
    /**
     * Converts bytes to a two-decimal KB string for sizes above 1024 bytes. For example, 2048
     * gives 2.0 and "2.00 KB", and 1536 gives "1.50 KB". Smaller sizes are given in bytes ("500.00 B").
     */
    public String sizeFile(long s1) {
        String s = "";
        double kb = (double) s1 /1024;
        DecimalFormat dec = new DecimalFormat("0.00");
        // The test is strictly above 1 KB: exactly 1024 bytes gives kb 1.0, fails the test and
        // prints "1024.00 B".
        if(kb > 1) {
            s = dec.format(kb).concat(" KB");
        } else {
            s = dec.format(s1).concat(" B");
        }
        return s;
    }
    /**
     * Starts the viewer with the display name under the title extra and the absolute file path
     * under the link extra.
     */
    public void getOpen(String name,String path2){
        Intent intent=new Intent(this, Brilliance_MTHViewerActivity.class);
        intent.putExtra("title",name);
        intent.putExtra("link",path2);
        startActivity(intent);
    }

    /**
     * The list is cleared first because collectMhtFiles only appends. Without this, every refresh
     * would duplicate the entries.
     */
    public void Refresh() {
        filelist.clear();
        fileAdapter = null;
        try {
            direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            collectMhtFiles(direct);
        }catch (Exception ee){

        }
        if (filelist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        // The layout manager is created again here, replacing the one set in onCreate, before the
        // new adapter is attached.
        bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bookmarkrecyclerview.setHasFixedSize(true);
        fileAdapter = new Brilliance_MHTFileViewerActivityAdapter(this, filelist);
        bookmarkrecyclerview.setAdapter(fileAdapter);
        if (filelist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
