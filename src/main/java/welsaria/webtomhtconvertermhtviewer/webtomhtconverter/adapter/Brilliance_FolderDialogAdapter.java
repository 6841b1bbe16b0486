/*
 * Binds folder entries into a picker whose actions all go to the hosting
 * Brilliance_LoadUrlActivity. The File given at construction is kept for the adapter's life and
 * passed unchanged with every delete, next to the tapped row's path. Both actions check the host
 * type first and do nothing otherwise.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_LoadUrlActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.R;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_foldermodel;

import java.io.File;
import java.util.List;

/**
 * Folder picker for Brilliance_LoadUrlActivity. A row tap hands the folder path to SaveMHT, and
 * the delete icon asks the activity to remove that folder.
 */
public class Brilliance_FolderDialogAdapter extends RecyclerView.Adapter<Brilliance_FolderDialogAdapter.ViewHolder> {

    public Context context;
    public List<Brilliance_foldermodel> models;
    private LayoutInflater inflater;
    /**
     * The same File serves every row. It is set once in the constructor and never reassigned here.
     */
    File file;


    public Brilliance_FolderDialogAdapter(Context context, List<Brilliance_foldermodel> models,File file ) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.models = models;
        this.file=file;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from brilliance_folderadpter without being attached to the parent,
        // which RecyclerView does itself.
        return new ViewHolder(inflater.inflate(R.layout.brilliance_folderadpter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Name and path are shown exactly as stored in the model.
        viewHolder.title.setText(models.get(position).getName());
        viewHolder.link.setText(models.get(position).getPath());

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Brilliance_LoadUrlActivity) {
                    final Brilliance_LoadUrlActivity activity = (Brilliance_LoadUrlActivity) context;
                    // deleteFolder receives the row's path and the shared file. This adapter does
                    // not drop the row from models itself.
                    activity.deleteFolder(models.get(position).getPath(),file);
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (context instanceof Brilliance_LoadUrlActivity) {
                    final Brilliance_LoadUrlActivity activity = (Brilliance_LoadUrlActivity) context;
                    // Only the path string goes to SaveMHT; the shared file plays no part in a row
                    // tap.
                    activity.SaveMHT(models.get(position).getPath());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        TextView title;
        TextView link;
        ImageView  delete;


        /**
         * The holder looks up the title, path and delete views once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            title= itemView.findViewById(R.id.title);

            link= itemView.findViewById(R.id.link);
            delete= itemView.findViewById(R.id.delete);

        }

    }


}
