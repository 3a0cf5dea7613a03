/*
 * Holds one RecyclerView item with an image, a progress bar and text, and dims the item while it
 * is pressed. A click anywhere on the item reports its bound object to an OnItemSelectionListener.
 * loadImage fetches an image by URL with Picasso and hides the progress bar once the load
 * succeeds.
 */
package com.obbevo.obbevo.views;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ViewHolder<T> extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnTouchListener {

    public ImageView imageView;

    public ProgressBar progressBar;

    public TextView textView;

    /**
     * Set by the caller when binding; this is what a click reports.
     */
    public T object;

    public OnItemSelectionListener listener;

    public ViewHolder(View view, OnItemSelectionListener<T> listener) {
        super(view);

        this.listener = listener;
        itemView.setOnClickListener(this);
        itemView.setOnTouchListener(this);

        imageView = view.findViewById(R.id.holder_image_view);

        progressBar = view.findViewById(R.id.holder_progress_bar);

        textView = view.findViewById(R.id.holder_text_view);
    }

    public void loadImage(String url) {
        // A null or empty URL leaves the image and the progress bar as they are. On a load error
        // the bar stays visible, since only onSuccess hides it.
        if (url != null && !url.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            Picasso.with(imageView.getContext()).load(url).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        listener.onItemSelection(object);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Dims the item to 70% opacity while it is pressed; up or cancel restores full
            // opacity.
            itemView.setAlpha(0.7F);
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
            itemView.setAlpha(1F);
        }

        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }
}
