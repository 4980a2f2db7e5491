/*
 * Loads images through Glide for the app's screens and for PictureSelector, which reaches it
 * through ImageEngine. createGlideEngine hands out one shared instance, and each method starts a
 * request tied to the given context's lifecycle. The methods differ only in target size, cropping
 * and whether loading progress goes to a callback.
 */
package com.selvenor.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image loading for the screens and for PictureSelector, done by Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Preview of a large image: shown in the ImageView, the loading state reported to the callback. */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // A custom ImageViewTarget is used instead of into(imageView), so that the start, failure
        // and success of the request can be reported to the callback.
        Glide.with(context).load(url).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Drawable resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // view is the ImageView passed to the ImageViewTarget constructor.
                view.setImageDrawable(resource);
            }
        });
    }

    /** Album cover in the folder list. */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asBitmap makes an animated image show only its first frame. override has Glide decode at
        // about 180 by 180 pixels rather than full size, and centerCrop fills that square by
        // cutting off the longer side.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    /** Thumbnail in the picture grid. */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // A 400 by 800 photo is scaled to 200 by 400, and its middle 200 rows are kept.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
