/*
 * Holds the views for one banner page: its video player, a thumbnail image and a new option
 * builder that the adapter uses to set up that player when the page is bound. The constructor tags
 * the item view with the holder itself. The nested callback interface lets the adapter report
 * which position finished playing.
 */
package com.dorbevik.googlesub;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selvenor.widget.BannerVideoView;
import com.selvenor.widget.RecyclerItemBaseHolder;
import com.dorbevik.R;

import java.util.LinkedHashMap;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

class BannerRvHolder extends RecyclerItemBaseHolder {
    public final static String TAG = "BannerRvHolder";
    public LinkedHashMap<Integer, BannerVideoView> maps = new LinkedHashMap<>();
    public BannerVideoView gsyVideoPlayer;
    public ImageView imageView;
    public GSYVideoOptionBuilder gsyVideoOptionBuilder;
    public Context context;

    public BannerRvHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        gsyVideoPlayer = itemView.findViewById(R.id.detail_player2);
        imageView = itemView.findViewById(R.id.video_bg_img);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // This untagged setTag is separate from the keyed banner_pos_key tag that the adapter
        // reads.
        itemView.setTag(this);

    }

    public interface CallBackListener {
        void onAutoComplete(int position);
    }
}
