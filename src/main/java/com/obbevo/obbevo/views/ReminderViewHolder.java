/*
 * Holds one reminder row in a RecyclerView and shows its date, title and name. Taps on its send
 * and delete buttons go to two listeners, each receiving the bound reminder.
 */
package com.obbevo.obbevo.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.models.reminders.Reminder;

public class ReminderViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {


    public interface SelectionListener {
        void selectedReminder(Reminder reminder);
    }

    public interface DeletionListener {
        void deleteReminder(Reminder reminder);
    }

    private SelectionListener selectionListener;
    private DeletionListener deletionListener;
    private Reminder reminder;

    public ReminderViewHolder(View view, SelectionListener selectionListener, DeletionListener deletionListener) {
        super(view);

        this.selectionListener = selectionListener;
        this.deletionListener = deletionListener;

        view.findViewById(R.id.send_button).setOnClickListener(this);
        view.findViewById(R.id.deleteButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Both buttons share this handler, and any click not from send_button is treated as
        // delete. Before setReminder runs, the listeners receive null.
        if (v.getId() == R.id.send_button) {
            selectionListener.selectedReminder(reminder);
        } else {
            deletionListener.deleteReminder(reminder);
        }
    }

    public void setReminder(Reminder reminder) {

        this.reminder = reminder;


        // The views are looked up again on every bind rather than cached.
        TextView dateText =  itemView.findViewById(R.id.date_text_view);
        dateText.setText(reminder.getDate());

        TextView titleText =  itemView.findViewById(R.id.titleTextView);
        titleText.setText(reminder.getTitle());

        TextView nameText =  itemView.findViewById(R.id.nameTextView);
        nameText.setText(reminder.getName());
    }
}
