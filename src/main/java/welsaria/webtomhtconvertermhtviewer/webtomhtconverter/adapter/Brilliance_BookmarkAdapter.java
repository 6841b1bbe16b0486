/*
 * Lists bookmarks for Brilliance_MainScreenActivity, filling in title and link only for rows whose
 * show flag is "0". When that activity is the host, a tap hands the row's link to its
 * loadBookmark.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_MainScreenActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.R;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_model;

import java.util.List;

public class Brilliance_BookmarkAdapter extends RecyclerView.Adapter<Brilliance_BookmarkAdapter.ViewHolder> {

    public Context context;
    public List<Brilliance_model> models;
    private LayoutInflater inflater;


    public Brilliance_BookmarkAdapter(Context context, List<Brilliance_model> models) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.models = models;
    }


    @Override
    public Brilliance_BookmarkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Brilliance_BookmarkAdapter.ViewHolder(inflater.inflate(R.layout.brilliance_bookmarkadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Rows with any other flag still take a position and receive taps, but get no text set
        // here. A null flag throws.
        if (models.get(position).getShow().equals("0")){
            viewHolder.title.setText(models.get(position).getTitle());
            viewHolder.link.setText(models.get(position).getLink());
        }


        // The whole row is the tap target. The link is passed raw, with no scheme or domain added
        // as the bookmark activity list does.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside Brilliance_MainScreenActivity the tap does nothing.
                if (context instanceof Brilliance_MainScreenActivity) {
                    final Brilliance_MainScreenActivity activity = (Brilliance_MainScreenActivity) context;
                    activity.loadBookmark(models.get(position).getLink());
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



        /**
         * Both views are looked up once per holder, so binding avoids repeated findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            title= itemView.findViewById(R.id.title);
            link= itemView.findViewById(R.id.link);

        }

    }


}
