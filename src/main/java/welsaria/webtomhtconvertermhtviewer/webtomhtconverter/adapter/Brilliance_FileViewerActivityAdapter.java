/*
 * Binds Brilliance_pdfmodel entries to rows and routes row actions either to the file system or to
 * the hosting Brilliance_HTFileViewerActivity. Delete and rename change files on disk, then call
 * the activity's Refresh when it is the host, so the activity rebuilds the list instead of this
 * adapter editing it. Share builds a content URI through FileProvider and sends it to another app.
 * ShowRenameDialog is static and takes its own context and callback, so it can be used without an
 * adapter instance.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_HTFileViewerActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.R;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_pdfmodel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved files for Brilliance_HTFileViewerActivity. Name, date and size come from the model
 * as ready-made strings. A row tap opens the file, and the menu icon offers delete, rename and share.
 */
public class Brilliance_FileViewerActivityAdapter extends RecyclerView.Adapter<Brilliance_FileViewerActivityAdapter.ViewHolder> {

    public Context context;
    /**
     * This is the caller's list itself, and positions captured at bind time index into it.
     */
    public List<Brilliance_pdfmodel> models;
    private LayoutInflater inflater;


    public Brilliance_FileViewerActivityAdapter(Context context, List<Brilliance_pdfmodel> models) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.models = models;
    }


    @Override
    public Brilliance_FileViewerActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Brilliance_FileViewerActivityAdapter.ViewHolder(inflater.inflate(R.layout.brilliance_mhtfilevieweradpter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.title.setText(models.get(position).getName());
        viewHolder.date.setText(models.get(position).getDate());
        viewHolder.size.setText(models.get(position).getSize());

        viewHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopMenu(viewHolder, position);
            }
        });

        // The tap passes both name and path to getOpen. Nothing happens when another activity is
        // the host.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Brilliance_HTFileViewerActivity) {
                    final Brilliance_HTFileViewerActivity activity = (Brilliance_HTFileViewerActivity) context;
                    activity.getOpen(models.get(position).getName(),models.get(position).getPath());
                }
            }
        });
    }

    public void ShowPopMenu(final ViewHolder viewHolder, final int position) {

        PopupMenu popupMenu = new PopupMenu(context, viewHolder.menu);
        // Items are matched by id (delete, rename, share), and any other id returns false.
        popupMenu.inflate(R.menu.pdf_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.delete:


                        // The file is deleted by path, and Refresh runs whatever boolean delete
                        // returns.
                        File file = new File(models.get(position).getPath());
                        file.delete();

                        if (context instanceof Brilliance_HTFileViewerActivity) {
                            final Brilliance_HTFileViewerActivity activity = (Brilliance_HTFileViewerActivity) context;
                            activity.Refresh();
                        }

                        return true;

                    case R.id.rename:
                        // Refresh waits for the callback, so it runs only after a non-empty name
                        // is confirmed. Cancelling leaves the list alone.
                        ShowRenameDialog(context, new File(models.get(position).getPath()), new Runnable() {
                            @Override
                            public void run() {
                                if (context instanceof Brilliance_HTFileViewerActivity) {
                                    ((Brilliance_HTFileViewerActivity) context).Refresh();
                                }
                            }
                        });
                        return true;

                    case R.id.share:
                        // Logs the path at error level under the tag SharePath.
                        Log.e("SharePath",models.get(position).getPath());


                        ArrayList<Uri> uris = new ArrayList<Uri>();
                        // FileProvider maps the file to a content URI under this authority, which
                        // has to match a provider declared for the app. getUriForFile throws when
                        // the file lies outside that provider's configured paths.
                        uris.add(FileProvider.getUriForFile(
                                context,
                                "welsaria.webtomhtconvertermhtviewer.webtomhtconverter.fileprovider"
                                , new File(models.get(position).getPath())));


                        try {
                            Intent shareIntenta = new Intent(
                                    Intent.ACTION_SEND_MULTIPLE);
                            shareIntenta.setType("*/*");
                            shareIntenta.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                                    true);
                            shareIntenta.putExtra(Intent.EXTRA_STREAM, uris);
                            // NEW_TASK lets startActivity work even when the context is not an
                            // activity.
                            shareIntenta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntenta.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(shareIntenta);
                        } catch (Exception e) {
                            Toast.makeText(context, "No app can share this file", Toast.LENGTH_SHORT).show();
                        }



                        return true;

                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    /**
     * Asks for a new name, prefilled with the file's own, renames the file within its folder and
     * then runs done. An empty name renames nothing.
     */
    public static void ShowRenameDialog(Context context, final File file, final Runnable done) {
        // The box is prefilled with the full current name, extension included.
        final EditText editText = new EditText(context);
        editText.setText(file.getName());
        // The dialog is built on the given context. Cancel has no listener, so it only dismisses
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.rename))
                .setView(editText)
                .setPositiveButton(context.getResources().getString(R.string.rename), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are trimmed, so "  page.mht " becomes "page.mht". An
                        // entry of only spaces trims to empty and is ignored.
                        String name = editText.getText().toString().trim();
                        if (!name.isEmpty()) {
                            // The new file stays in the same parent folder, and done runs after
                            // the call whatever boolean renameTo returns.
                            file.renameTo(new File(file.getParentFile(), name));
                            done.run();
                        }
                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.cancel), null)
                .show();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        TextView title;
        TextView date;
        TextView size;
        ImageView menu;


        public ViewHolder(View itemView) {
            super(itemView);

            title= itemView.findViewById(R.id.title);
            date= itemView.findViewById(R.id.date);
            size= itemView.findViewById(R.id.size);
            menu= itemView.findViewById(R.id.menu);

        }

    }


}
