/*
 * Gives the screen tests their shared helpers: a database reset to the running test's application,
 * and the taps a user makes on lists, popup menus and dialogs. row() lays out a RecyclerView so
 * its rows exist, menu() picks a popup item, and dialog(), type() and confirm() fill in and accept
 * the latest dialog.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import welsaria.webtomhtconvertermhtviewer.webtomhtconverter.database.Brilliance_DatabaseAccess;

import java.lang.reflect.Field;

/** Steps the screen tests share: a user's taps, and a database of the test's own app. */
final class Screens {
    private Screens() {
    }

    /** The database singleton keeps the first Context it was given; each test has a new app. */
    static Brilliance_DatabaseAccess freshDatabase() throws Exception {
        // The field is found by its name "instance"; if it is renamed, getDeclaredField throws and
        // every test fails in setUp.
        Field instance = Brilliance_DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance build a new object from the current
        // application.
        instance.set(null, null);
        return Brilliance_DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out; 1080 by 1920
        // exact gives it room for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position that was not laid out gives a null holder, and this line then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void menu(View row, int item) {
        row.findViewById(R.id.menu).performClick();
        // The popup's item click listener is called directly with the item, rather than through a
        // tap on the shown menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    static AlertDialog dialog() {
        // The cast throws if the latest dialog is not an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending tasks lets work posted by the button click finish
        // before the test checks its results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
