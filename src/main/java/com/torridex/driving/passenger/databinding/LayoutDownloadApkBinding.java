/*
 * Holds direct references to the views of layout_download_apk so callers can update a progress bar
 * and two text views without searching the tree again. inflate builds the tree, optionally adds it
 * to a parent, and passes the root to bind. bind finds the three views by id and stores them in
 * final fields together with the root. getRoot returns that root ConstraintLayout, so it can be
 * shown or added to a container.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class LayoutDownloadApkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTitle;

    private LayoutDownloadApkBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView tvProgress,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDownloadApkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDownloadApkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, so a non-null parent only
        // supplies layout params and the add happens below. If attachToParent is true and parent
        // is null, parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_download_apk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDownloadApkBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it holding the first id that was not
        // found, and the remaining lookups are skipped.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root passed in must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new LayoutDownloadApkBinding((ConstraintLayout) rootView, progressBar, tvProgress,
                    tvTitle);
        }
        // Example: if progress_bar and tv_progress resolve but tv_title does not, id is
        // R.id.tv_title and the message ends with its full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
