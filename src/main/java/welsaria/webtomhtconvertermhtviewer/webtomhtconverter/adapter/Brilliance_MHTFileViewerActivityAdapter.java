/*
 * Shows a list of saved files as RecyclerView rows, each with name, date and size, and lets the
 * user open, delete, rename or share the file at the row's path. A tap on a row hands the name and
 * path to the hosting Brilliance_FileViewerActivity, which opens the file. The menu icon opens a
 * popup whose actions work on the file on disk. After a delete or rename the adapter calls the
 * activity's Refresh to rebuild the list, and it never removes items from its own list. When the
 * context is not that activity, opening and refreshing are skipped and nothing else happens.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_FileViewerActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.R;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_pdfmodel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Brilliance_MHTFileViewerActivityAdapter extends RecyclerView.Adapter<Brilliance_MHTFileViewerActivityAdapter.ViewHolder> {

    /**
     * Held by reference as passed in, not copied; getItemCount and every bind read it directly, so
     * the caller's changes to this list change what the rows show.
     */
    public List<Brilliance_pdfmodel> models;
    /**
     * Used to build the popup, get the FileProvider URI and start the share, and checked with
     * instanceof to reach the host activity.
     */
    public Context context;
    private LayoutInflater inflater;

    public Brilliance_MHTFileViewerActivityAdapter(Context ctx, List<Brilliance_pdfmodel> models) {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add the view to the parent twice.
        return new Brilliance_MHTFileViewerActivityAdapter.ViewHolder(inflater.inflate(R.layout.brilliance_mhtfilevieweradpter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Brilliance_MHTFileViewerActivityAdapter.ViewHolder holder, final int position) {

        holder.title.setText(models.get(position).getName());
        holder.date.setText(models.get(position).getDate());
        holder.size.setText(models.get(position).getSize());

        // Listeners are set again on every bind because recycled holders would otherwise keep
        // acting on the position of the row they showed earlier.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopMenu(holder, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Any other host type makes the tap do nothing.
                if (context instanceof Brilliance_FileViewerActivity)
                    ((Brilliance_FileViewerActivity) context).getOpen(models.get(position).getName(), models.get(position).getPath());
            }
        });

    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Anchors a popup from R.menu.pdf_menu at the row's menu icon; the click handler returns true
     * for the three handled ids and false for any other item.
     */
    public void ShowPopMenu(Brilliance_MHTFileViewerActivityAdapter.ViewHolder holder, final int position) {
        PopupMenu popup = new PopupMenu(context, holder.menu);
        popup.inflate(R.menu.pdf_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                        // The boolean result of delete is not checked, so Refresh runs even if the
                        // file was not removed.
                        File file = new File(models.get(position).getPath());
                        file.delete();
                        if (context instanceof Brilliance_FileViewerActivity)
                            ((Brilliance_FileViewerActivity) context).Refresh();
                        return true;
                    case R.id.rename:
                        // Delegates to the static rename dialog of the other adapter; the Runnable
                        // is the callback that refreshes the list once renaming is done.
                        Brilliance_FileViewerActivityAdapter.ShowRenameDialog(context, new File(models.get(position).getPath()), new Runnable() {
                            @Override
                            public void run() {
                                if (context instanceof Brilliance_FileViewerActivity)
                                    ((Brilliance_FileViewerActivity) context).Refresh();
                            }
                        });
                        return true;
                    case R.id.share:
                        Log.e("Tobren", models.get(position).getPath());
                        ArrayList<Uri> uris = new ArrayList<>();
                        // The authority string must match the FileProvider declared for the app,
                        // or getUriForFile throws; the content URI lets the receiving app read a
                        // private file.
                        Uri uri = FileProvider.getUriForFile(context, "welsaria.webtomhtconvertermhtviewer.webtomhtconverter.fileprovider", new File(models.get(position).getPath()));
                        uris.add(uri);
                        try {
                            // SEND_MULTIPLE with a one-element list, because EXTRA_STREAM is given
                            // as an ArrayList of URIs.
                            Intent intentShareFile = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intentShareFile.setType("*/*");
                            intentShareFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intentShareFile.putExtra(Intent.EXTRA_STREAM, uris);
                            // NEW_TASK lets startActivity work when the context is not an
                            // Activity; the read grant gives the receiving app access to the URI.
                            intentShareFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intentShareFile);
                        } catch (Exception e) {
                            // Reached when startActivity throws, for example when no installed app
                            // accepts the intent.
                            Toast.makeText(context, "No app can share this file", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Looks up the four row views once per inflated row so that binding only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        TextView size;
        ImageView menu;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            size = itemView.findViewById(R.id.size);
            menu = itemView.findViewById(R.id.menu);
        }
    }
}
