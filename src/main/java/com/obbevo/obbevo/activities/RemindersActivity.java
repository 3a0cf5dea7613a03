/*
 * Shows the user's reminders in a RecyclerView and lets each one start a card or campaign order
 * for that reminder's contact, or be deleted. afterViews sets the layout manager and requests the
 * list from WebServices. The callback then installs an Adapter and hides the progress bar. Tapping
 * a row reaches selectedReminder on the activity, and deleting a row goes to the adapter's
 * deleteReminder.
 */
package com.obbevo.obbevo.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.RecyclerActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.orders.Order;
import com.obbevo.obbevo.models.reminders.Reminder;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.views.ReminderViewHolder;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RemindersActivity extends RecyclerActivity implements ReminderViewHolder.SelectionListener {

    /**
     * On success, a new adapter replaces any earlier one. On failure, the progress bar stays
     * visible and the error is passed to Errors.handleRetrofitError.
     */
    Callback<List<Reminder>> callback = new Callback<List<Reminder>>() {
        @Override
        public void success(List<Reminder> reminders, Response response) {
            recyclerView.setAdapter(new Adapter(reminders, RemindersActivity.this));
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(RemindersActivity.this, error);
        }
    };

    @Override
    public void afterViews() {
        // The layout manager is set before the request, so it is in place when the callback
        // attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        WebServices.reminders.list(callback);
    }

    @Override
    public void selectedReminder(final Reminder reminder) {
        new AlertDialog.Builder(this)
                .setItems(new CharSequence[]{"Send Card", "Send Campaign"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order.contact is static, so the chosen contact is held there before
                        // HomeActivity starts.
                        Order.contact = reminder.contact.id;
                        HomeActivity_.intent(RemindersActivity.this)
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .startingTab(which==0 ? 0 : 2)
                                .start();
                    }
                })
                .show();
    }

    public class Adapter extends RecyclerView.Adapter<ReminderViewHolder> implements ReminderViewHolder.DeletionListener {

        /**
         * This is the list instance handed over by the callback, and deleteReminder removes items
         * from it in place.
         */
        List<Reminder> reminders;
        ReminderViewHolder.SelectionListener selectionListener;

        public Adapter(List<Reminder> reminders, ReminderViewHolder.SelectionListener selectionListener) {
            this.reminders = reminders;
            this.selectionListener = selectionListener;
        }

        @Override
        public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false leaves it to the RecyclerView to add the row. Each
            // holder gets the activity for selection and this adapter for deletion.
            return new ReminderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_reminder, parent, false), selectionListener, Adapter.this);
        }

        @Override
        public void onBindViewHolder(ReminderViewHolder holder, int position) {
            holder.setReminder(reminders.get(position));
        }

        @Override
        public int getItemCount() {
            return reminders.size();
        }

        @Override
        public void deleteReminder(Reminder reminder) {
            // The row is removed locally straight away, without waiting for the server reply.
            WebServices.reminders.delete(reminder.id, WebServices.emptyCallback);
            // remove matches by equals; if no element matches, the list is unchanged, but the view
            // is still refreshed.
            reminders.remove(reminder);
            notifyDataSetChanged();
        }
    }
}
