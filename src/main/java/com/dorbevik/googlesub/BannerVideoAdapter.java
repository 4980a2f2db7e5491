/*
 * Binds banner pages that each show a thumbnail and, only for the page at mPosition, a video
 * played from a proxy cache URL. Every bind makes the thumbnail visible. The page whose position
 * equals mPosition configures and starts its player, hides the thumbnail a second after the player
 * is prepared, and stores the player in the static videoMaps keyed by position. setPlayer moves
 * mPosition and rebinds all pages so that a different page plays. Pause, resume and release act on
 * the player stored for mPosition, and when playback completes the listener receives mPosition.
 */
package com.dorbevik.googlesub;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.selvenor.entitys.PalmEntity;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.widget.BannerVideoView;
import com.dorbevik.MApplication;
import com.dorbevik.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.LinkedHashMap;
import java.util.List;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

class BannerVideoAdapter extends BannerAdapter<PalmEntity.ImgItemDTO, BannerRvHolder> {
    public String TAG = "BannerVideoAdapter";
    /**
     * Static, so all adapter instances share it; entries are added only in onBindView and removed
     * only by setRelease.
     */
    public static LinkedHashMap<Integer, BannerVideoView> videoMaps = new LinkedHashMap<>();
    private final Context context;
    /**
     * Starts at 0, so the first page plays until setPlayer is called.
     */
    private int mPosition = 0;
    public final BannerRvHolder.CallBackListener callBackListener;

    public BannerVideoAdapter(Context context, List<PalmEntity.ImgItemDTO> datas, BannerRvHolder.CallBackListener callBackListener) {
        super(datas);

        this.context = context;
        this.callBackListener=callBackListener;

    }
    /**
     * notifyDataSetChanged rebinds every page, so the page that was playing is bound again without
     * its player being restarted, and the new page at mPosition starts.
     */
    public void setPlayer(int mPosition){
            this.mPosition=mPosition;
            notifyDataSetChanged();
    }
    /**
     * Releases only the player at mPosition and then clears every entry, so later pause or resume
     * calls find nothing until a page is bound again.
     */
    public void setRelease(){
        if (videoMaps != null&& videoMaps.size()>0) {
            if (videoMaps.get(mPosition)!=null){
                videoMaps.get(mPosition).release();
            }
            videoMaps.clear();
        }
    }
    /**
     * Acts only on a player registered at mPosition; before that page is bound there is none, and
     * nothing happens here or in setVideoResume.
     */
    public void setVideoPause(){
        if (videoMaps != null&& videoMaps.get(mPosition)!=null) {
            videoMaps.get(mPosition).setonVideoPause();
        }
    }
    public void setVideoResume(){
        if (videoMaps != null&& videoMaps.get(mPosition)!=null) {
            videoMaps.get(mPosition).setonVideoResume();
        }
    }

    @Override
    public void onBindView(BannerRvHolder viewHolder, PalmEntity.ImgItemDTO  data, int position, int size) {
            String video = data.getVideo();
            String img = data.getImg();
            // The player is given the proxy URL from the application's proxy cache server rather
            // than the raw video URL.
            String proxyUrl = MApplication.getProxyCacheServer().getProxyUrl(video);
            // A reused holder may still have its thumbnail hidden by an earlier onPrepared delay,
            // so it is shown again on every bind.
            viewHolder.imageView.setVisibility(View.VISIBLE);
            //默认缩略图
            ImageLoadUtil.loadImage(viewHolder.itemView.getContext(), img, viewHolder.imageView, R.mipmap.ic_launcher, 8);
            /**
             * Video
             */
            if (mPosition==position) {
                // setShowType is a static GSYVideoType setting, so it applies to every GSY player
                // in the app, not only this one.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                viewHolder.gsyVideoPlayer.initUIState();
                viewHolder.gsyVideoOptionBuilder.setIsTouchWiget(false)
                        .setUrl(proxyUrl)
                        .setLooping(false)
                        .setVideoTitle("")
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(false)
                        .setPlayTag(TAG)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(false)
                        .setPlayPosition(position)
                        .build(viewHolder.gsyVideoPlayer);
                viewHolder.gsyVideoPlayer.startPlayLogic();
                viewHolder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (callBackListener!=null){
                            // Passes mPosition as it is when playback completes, which differs
                            // from this page's position if setPlayer has moved it meanwhile.
                            callBackListener.onAutoComplete(mPosition);
                        }
                    }
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Hides the thumbnail 1000 ms after the player reports it is prepared,
                        // unless the holder has since been bound to a page that does not play.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Boxing mPosition lets equals compare it with the Object tag; a
                                // null or non-Integer tag never matches, so the thumbnail stays
                                // visible.
                                if (Integer.valueOf(mPosition).equals(viewHolder.itemView.getTag(R.id.banner_pos_key)))
                                    viewHolder.imageView.setVisibility(View.INVISIBLE);

                            }
                        },1000);

                    }
                });
                // Putting the same position again replaces the earlier player in the map.
                videoMaps.put(position, viewHolder.gsyVideoPlayer);
            }
    }


    @Override
    public BannerRvHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerRvHolder(parent.getContext(), BannerUtils.getView(parent, R.layout.banner_item));

    }


}
