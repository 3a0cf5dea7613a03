/*
 * Adds the progress bar, empty-text view and recycler view fields that list screens such as
 * CatalogActivity use.
 */
package com.obbevo.obbevo.activities.parent;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerActivity extends BaseActivity {

    public ProgressBar progressBar;

    public TextView emptyTextView;

    public RecyclerView recyclerView;
}
