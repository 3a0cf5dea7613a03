/*
 * Adds public recycler view and progress bar fields on top of the resume-driven recreate hook.
 */
package com.obbevo.obbevo.fragments.parent;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFragment extends RecreatedFragment {
    public RecyclerView recyclerView;

    public ProgressBar progressBar;
}
