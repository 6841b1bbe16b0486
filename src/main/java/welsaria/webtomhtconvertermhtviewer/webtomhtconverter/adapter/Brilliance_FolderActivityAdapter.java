/*
 * Lists folders for Brilliance_MHTFileActivity by name and path. The delete icon asks that
 * activity to delete the folder by path, and a row tap opens Brilliance_HTFileViewerActivity on
 * that folder.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_HTFileViewerActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_MHTFileActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.R;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_foldermodel;

import java.util.List;

public class Brilliance_FolderActivityAdapter extends RecyclerView.Adapter<Brilliance_FolderActivityAdapter.ViewHolder> {

    public Context context;
    /**
     * This is the caller's list, not a copy, and this adapter never adds to it or removes from it.
     */
    public List<Brilliance_foldermodel> models;
    private LayoutInflater inflater;


    public Brilliance_FolderActivityAdapter(Context context, List<Brilliance_foldermodel> models) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.models = models;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from brilliance_folderactivityadpter without being attached to the
        // parent, since RecyclerView adds them itself.
        return new ViewHolder(inflater.inflate(R.layout.brilliance_folderactivityadpter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.title.setText(models.get(position).getName());
        viewHolder.link.setText(models.get(position).getPath());

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through the activity only when it is the host; anywhere else the
                // icon does nothing.
                if (context instanceof Brilliance_MHTFileActivity) {
                    final Brilliance_MHTFileActivity activity = (Brilliance_MHTFileActivity) context;
                    activity.deleteFolder(models.get(position).getPath());
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The folder path travels under the "path" extra. Unlike delete, this tap has no
                // host check and starts the viewer from whatever context the adapter was given.
                Intent intent=new Intent(context,Brilliance_HTFileViewerActivity.class);
                intent.putExtra("path",models.get(position).getPath());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * The holder caches the three row views, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        TextView title;
        TextView link;
        ImageView  delete;


        public ViewHolder(View itemView) {
            super(itemView);

            title= itemView.findViewById(R.id.title);

            link= itemView.findViewById(R.id.link);
            delete= itemView.findViewById(R.id.delete);

        }

    }


}
