package com.selvenor.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for list items that carry a video player.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }
}
