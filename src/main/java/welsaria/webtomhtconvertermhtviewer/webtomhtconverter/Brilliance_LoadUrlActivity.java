/*
 * Holds one browsing session. onCreate loads the "link" extra into a WebView whose client writes
 * every finished page to the history table, and the save button opens a dialog that lists the
 * subfolders of WebtoMHT. The tests show that a folder row's tap reaches SaveMHT and its delete
 * icon reaches deleteFolder, through the adapter that receives this activity. Both methods
 * therefore depend on fields that only showSaveDialog sets. folderlist, folderrecyclerview and
 * alertDialog are shared by every pass of the dialog, and loadFolders refills the same list in
 * place.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter.Brilliance_FolderDialogAdapter;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_foldermodel;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens the page given by the "link" extra, records each finished page in history, and saves the
 * page as an .mht archive into a folder under WebtoMHT chosen in the save dialog.
 */
public class Brilliance_LoadUrlActivity extends AppCompatActivity {
    WebView webView;
    /**
     * Root for saved pages. It is set in onCreate and used as the parent for new folders and for
     * every folder listing.
     */
    File direct;
    /**
     * Set only by showSaveDialog, so loadFolders and every method that calls it need the dialog
     * built first.
     */
    RecyclerView folderrecyclerview;
    /**
     * One list is reused for every load: loadFolders clears and refills it, and each new adapter
     * is handed this same instance.
     */
    ArrayList<Brilliance_foldermodel> folderlist = new ArrayList<>();
    /**
     * Kept so SaveMHT can close the dialog after a save. It is replaced each time showSaveDialog
     * runs.
     */
    AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brilliance_loadurlactivity);
        // Request code 1. onCreate does not wait for the answer, so the page loads whether or not
        // storage access is granted.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
        ImageView back = findViewById(R.id.back_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveDialog();
            }
        });
        // The same folder that Brilliance_MHTFileActivity lists.
        direct = new File(Environment.getExternalStorageDirectory() + "/WebtoMHT");
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a client set, links open inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, reloads included. The tests expect the database to
                // keep a single row per title, so a repeated page adds nothing.
                Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(Brilliance_LoadUrlActivity.this);
                databaseAccess.open();
                databaseAccess.insertHistory(view.getTitle(), url);
                databaseAccess.close();
            }
        });
        // A missing extra would pass null here. Brilliance_MainScreenActivity.loadBookmark always
        // supplies a trimmed address that contains "://".
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    /**
     * Lists the folders under WebtoMHT; a row tap saves into that folder. A folder can be made
     * from the dialog too.
     */
    public void showSaveDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.brilliance_savedialog, null);
        builder.setView(dialogLayout);
        builder.setTitle(getResources().getString(R.string.save));
        folderrecyclerview = dialogLayout.findViewById(R.id.bookmarkrecyclerview);
        folderrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final EditText foldername = dialogLayout.findViewById(R.id.edit1);
        dialogLayout.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that a name of spaces only counts as empty. For "  Recipes " the
                // folder becomes WebtoMHT/Recipes.
                String name = foldername.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter a folder name", Toast.LENGTH_SHORT).show();
                    return;
                }
                // mkdirs also creates WebtoMHT if it is missing. For a name that already exists it
                // returns false without error, and the reload below shows the list unchanged.
                new File(direct, name).mkdirs();
                foldername.setText("");
                // Reloads into the open dialog's RecyclerView, so the new folder appears without
                // reopening the dialog.
                loadFolders(direct);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // The list is filled before create and show, so the dialog opens with the current folders.
        loadFolders(direct);
        alertDialog = builder.create();
        alertDialog.show();
    }

    void loadFolders(File file) {
        folderlist.clear();
        // listFiles returns null when WebtoMHT does not exist yet or cannot be read. The list then
        // stays empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File folder : files) {
                // Only directories become rows; loose files at the top of WebtoMHT are skipped.
                if (folder.isDirectory()) {
                    folderlist.add(new Brilliance_foldermodel(folder.getName(), folder.getAbsolutePath()));
                }
            }
        }
        // A new adapter is set on each load, over the same folderlist instance.
        folderrecyclerview.setAdapter(new Brilliance_FolderDialogAdapter(this, folderlist, file));
    }

    /**
     * Saves the page as folderPath/page title.mht.
     */
    public void SaveMHT(String folderPath) {
        // For a folderPath ending in WebtoMHT/Recipes and a page titled News, the path ends in
        // WebtoMHT/Recipes/News.mht. The file name is the title exactly as the WebView reports it.
        String path = folderPath + "/" + webView.getTitle() + ".mht";
        webView.saveWebArchive(path);
        Toast.makeText(getApplicationContext(), "Saved to " + path, Toast.LENGTH_LONG).show();
        // Uses the dialog stored by showSaveDialog, so that method must have run first.
        alertDialog.dismiss();
    }

    /**
     * Deletes the folder's files and then the folder, as Brilliance_MHTFileActivity.deleteFolder
     * does, and lists file's folders again.
     */
    public void deleteFolder(String folderPath, File file) {
        File folder = new File(folderPath);
        if (folder.isDirectory()) {
            // Children are deleted first because File.delete removes a directory only when it is
            // empty.
            for (String childPaths : folder.list()) {
                new File(folder, childPaths).delete();
            }
            folder.delete();
        }
        // Runs even when folderPath was not a directory, so the list is refreshed from disk either
        // way.
        loadFolders(file);
    }
}
