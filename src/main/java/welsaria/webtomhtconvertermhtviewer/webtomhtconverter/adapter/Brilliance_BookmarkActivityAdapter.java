/*
 * Shows stored bookmarks as rows with a title, a link and a status icon, and turns row actions
 * into database writes or calls on the hosting Brilliance_BookmarkActivity. Binding reads each
 * Brilliance_model by position. Tapping the status icon flips the stored show flag between "0" and
 * "1" through Brilliance_DatabaseAccess and then asks the activity to refresh. The menu icon opens
 * a popup that can open the link in Brilliance_LoadUrlActivity, hand edit or delete to the
 * activity, or share the title and link as text. Activity calls happen only when the context is a
 * Brilliance_BookmarkActivity.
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

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_BookmarkActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.Brilliance_LoadUrlActivity;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.R;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;
import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass.Brilliance_model;

import java.util.List;

public class Brilliance_BookmarkActivityAdapter extends RecyclerView.Adapter<Brilliance_BookmarkActivityAdapter.ViewHolder> {

    public Context context;
    /**
     * This is the caller's list itself, not a copy, and every listener indexes it by the position
     * captured at bind time.
     */
    public List<Brilliance_model> models;
    private LayoutInflater inflater;


    public Brilliance_BookmarkActivityAdapter(Context context, List<Brilliance_model> models) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.models = models;
    }


    @Override
    public Brilliance_BookmarkActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Brilliance_BookmarkActivityAdapter.ViewHolder(inflater.inflate(R.layout.brilliance_bookmarkactivityadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The flag is a string compared with equals. "0" shows ic_bookmark_black_24dp2 and any
        // other value shows ic_bookmark_black_24dp. A null flag throws here.
        if (models.get(position).getShow().equals("0")){
            viewHolder.status.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_black_24dp2));
        } else {
            viewHolder.status.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_black_24dp));
        }

        viewHolder.title.setText(models.get(position).getTitle());
        viewHolder.link.setText(models.get(position).getLink());

        // Listeners are replaced on each bind and capture this bind's position.
        viewHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopMenu(viewHolder, position);
            }
        });

        viewHolder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes the opposite flag for this row's id: "0" becomes "1" and anything else
                // becomes "0". The database is opened and closed around the single update.
                if (models.get(position).getShow().equals("0")) {

                    Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(context);
                    databaseAccess.open();
                    databaseAccess.updateBookmarkShow(models.get(position).getId(), "1");
                    databaseAccess.close();

                } else {

                    Brilliance_DatabaseAccess databaseAccess = Brilliance_DatabaseAccess.getInstance(context);
                    databaseAccess.open();
                    databaseAccess.updateBookmarkShow(models.get(position).getId(), "0");
                    databaseAccess.close();
                }

                // The adapter's own model stays unchanged, so getRefresh is the only follow-up
                // step. In any other context the write still happens but nothing refreshes.
                if (context instanceof Brilliance_BookmarkActivity) {
                    final Brilliance_BookmarkActivity activity = (Brilliance_BookmarkActivity) context;
                    activity.getRefresh();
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
        ImageView menu;
        ImageView status;


        public ViewHolder(View itemView) {
            super(itemView);

            title= itemView.findViewById(R.id.title);
            link= itemView.findViewById(R.id.link);
            menu=itemView.findViewById(R.id.menu);
            status=itemView.findViewById(R.id.status);
        }

    }

    /**
     * A new popup anchored on the menu icon is built for each tap. Unknown item ids return false,
     * so the click is not consumed.
     */
    public void ShowPopMenu(final ViewHolder viewHolder, final int position) {

        PopupMenu popupMenu = new PopupMenu(context, viewHolder.menu);
        popupMenu.inflate(R.menu.bookmark_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.open:
                        String link=models.get(position).getLink();



                        if (!link.contains("://")) {
                            link = "https://" + link;
                        }

                        if (!link.contains(".")) {
                            link = link + ".com/";
                        }

                        Intent intent=new Intent(context, Brilliance_LoadUrlActivity.class);
                        intent.putExtra("link",link);
                        context.startActivity(intent);
                        return true;

                    case R.id.edit:



                        // The activity owns the edit dialog. Outside Brilliance_BookmarkActivity
                        // this item does nothing but still returns true.
                        if (context instanceof Brilliance_BookmarkActivity) {
                            final Brilliance_BookmarkActivity activity = (Brilliance_BookmarkActivity) context;
                            activity.showEditBookmarkDialog(models.get(position).getId(),models.get(position).getTitle(),models.get(position).getLink(),models.get(position).getShow());
                        }

                        return true;
                    case R.id.delete:

                        if (context instanceof Brilliance_BookmarkActivity) {
                            final Brilliance_BookmarkActivity activity = (Brilliance_BookmarkActivity) context;
                            activity.DeleteBookmark(models.get(position).getId());
                        }

                        return true;

                    case R.id.share:

                        // Sends "title\nlink" as both body and subject through a chooser titled
                        // "Share...".
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, models.get(position).getTitle()+"\n"+models.get(position).getLink());
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, models.get(position).getTitle()+"\n"+models.get(position).getLink());
                        context.startActivity(Intent.createChooser(sendIntent, "Share..."));

                        return true;

                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }
}
