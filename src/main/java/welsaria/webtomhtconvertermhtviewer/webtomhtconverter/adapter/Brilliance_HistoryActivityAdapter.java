/*
 * Shows history entries as title and link rows, each with a menu icon. The icon's popup either
 * loads the entry in Brilliance_LoadUrlActivity or asks the hosting Brilliance_HistoryActivity to
 * delete it by id. Rows themselves take no taps; every action goes through the popup, and
 * positions captured at bind time index into the caller's list.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_HistoryActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_LoadUrlActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.R;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_historymodel;

import java.util.List;

public class Brilliance_HistoryActivityAdapter extends RecyclerView.Adapter<Brilliance_HistoryActivityAdapter.ViewHolder> {

    public Context context;
    public List<Brilliance_historymodel> models;
    private LayoutInflater inflater;


    public Brilliance_HistoryActivityAdapter(Context context, List<Brilliance_historymodel> models) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.models = models;
    }


    @Override
    public Brilliance_HistoryActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Brilliance_HistoryActivityAdapter.ViewHolder(inflater.inflate(R.layout.brilliance_historyadpater, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.title.setText(models.get(position).getTitle());
        viewHolder.link.setText(models.get(position).getLink());

        // Only the menu icon gets a listener, replaced on every bind and tied to this bind's
        // position.
        viewHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopMenu(viewHolder, position);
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
        ImageView menu;


        public ViewHolder(View itemView) {
            super(itemView);

            title= itemView.findViewById(R.id.title);
            link= itemView.findViewById(R.id.link);
            menu=itemView.findViewById(R.id.menu);

        }

    }

    public void ShowPopMenu(final ViewHolder viewHolder, final int position) {

        // The popup is anchored on the tapped row's menu icon and built fresh for each tap.
        PopupMenu popupMenu = new PopupMenu(context, viewHolder.menu);
        popupMenu.inflate(R.menu.history_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.load:
                        String link=models.get(position).getLink();



                        if (!link.contains("://")) {
                            link = "https://" + link;
                        }

                        if (!link.contains(".")) {
                            link = link + ".com/";
                        }

                        // The final link is passed under the "link" extra.
                        Intent intent=new Intent(context, Brilliance_LoadUrlActivity.class);
                        intent.putExtra("link",link);
                        context.startActivity(intent);
                        return true;

                    case R.id.delete:



                        // Deletion is left to the activity by id. When another activity is the
                        // host, the item does nothing but still returns true.
                        if (context instanceof Brilliance_HistoryActivity) {
                            final Brilliance_HistoryActivity activity = (Brilliance_HistoryActivity)context;
                            activity.DeleteHistory(models.get(position).getId());
                        }

                        return true;

                    // Any unlisted id returns false, so the click is not consumed.
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }
}
