/*
 * Wraps Glide so that one call loads a URL, resource or Bitmap into an ImageView, starting each
 * request at once from the given Context. The variants differ in disk caching, in decoding GIF
 * frames as ARGB_8888, in a rounded or circular crop, and in whether a drawable resource is loaded
 * as a thumbnail until the main image is ready. The progress variants use custom targets that fill
 * the view themselves and report through ProgressListener, with 100 for success and 101 for
 * failure or clear. loadRoundImage reports through OnImageCompleteCallback when to show and hide a
 * loading indicator.
 */
package com.selvenor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvenor.utils.LogPrint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.luck.picture.lib.listener.OnImageCompleteCallback;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoadUtil {
    public static String TAG = "ImageLoadUtil";

    /**
     * The mdefault drawable is loaded as a thumbnail request that fills img until url is ready;
     * DiskCacheStrategy.RESOURCE keeps only the decoded result on disk, not the source bytes.
     */
    public static void loadImage(Context activity, @Nullable Object url, ImageView img, @DrawableRes final int mdefault, int height) {
        Glide.with(activity).load(url).thumbnail(0.1f).thumbnail(Glide.with(activity)
                .load(mdefault)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img);
    }

    /**
     * Same as loadImage except DiskCacheStrategy.NONE, so nothing is read from or written to the
     * disk cache for this request.
     */
    public static void loadImageNONE(Context activity, @Nullable Object url, ImageView img, @DrawableRes final int mdefault, int height) {
        Glide.with(activity).load(url).thumbnail(0.1f).thumbnail(Glide.with(activity)
                .load(mdefault)).diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
    }

    /**
     * Glide picks the resource type from the data, so a non-GIF url still loads as a still image;
     * GIF frames are decoded as ARGB_8888 at 4 bytes per pixel.
     */
    public static void loadGifImg(Context activity, String url, ImageView img, @DrawableRes final int mdefault) {
        Glide.with(activity)
                .setDefaultRequestOptions(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                .load(url)
                .thumbnail(Glide.with(activity)
                .load(mdefault))
                .into(img);
    }
    public static void loadGifImg(Context activity, int resouse, ImageView img, @DrawableRes final int mdefault) {
        Glide.with(activity)
                .setDefaultRequestOptions(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                .load(resouse)
                .thumbnail(Glide.with(activity)
                .load(mdefault))
                .into(img);
    }

    /**
     * asGif() forces GIF decoding, so the request fails if resouse is not a GIF, and there is no
     * thumbnail or error drawable for that case.
     */
    public static void loadGif(Context activity, int resouse, ImageView img) {
        Glide.with(activity)
                .setDefaultRequestOptions(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                .asGif()
                .load(resouse)
                .into(img);
    }

    /**
     * DiskCacheStrategy.ALL stores both the fetched data and the decoded resource on disk.
     */
    public static void loadBannerGifImage(Context activity, Object url, ImageView img, int width, int height) {
        Glide.with(activity).load(url)
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }
    /**
     * asBitmap() keeps the request typed as Bitmap so the in-memory bitmap goes through Glide's
     * view target.
     */
    public static void loadBitmap(Context activity, Bitmap bitmap, ImageView img){
        Glide.with(activity).asBitmap().load(bitmap).into(img);
    }
    //设置图片四角都是圆角
    public static void loadRoundImage(Context activity, Object url, final ImageView img, @DrawableRes final int error, final OnImageCompleteCallback loadListener) {
        // The same drawable id is both placeholder and error image; the 30 radius is in bitmap
        // pixels, so the visible rounding depends on how much the bitmap is scaled on screen.
        RequestOptions multiTransformation = RequestOptions.bitmapTransform(new RoundedCorners(30))
                .placeholder(error).error(error).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).asBitmap().load(url).apply(multiTransformation)
                .into(new ImageViewTarget<Bitmap>(img) {
                    // The superclass call comes first so the error drawable is on the view before
                    // the indicator is hidden; a null loadListener just skips the callback, here
                    // and in the other overrides.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (loadListener != null) {
                            loadListener.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (loadListener != null) {
                            loadListener.onShowLoading();
                        }
                    }

                    // Hides the indicator on every call but sets the bitmap only when non-null, so
                    // a null resource leaves the drawable already on the view.
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        if (loadListener != null) {
                            loadListener.onHideLoading();
                        }
                        if (resource != null) {
                            img.setImageBitmap(resource);
                        }
                    }
                });
    }
    /**
     * CircleCrop centre-crops to a square and masks it to a circle; no placeholder or error
     * drawable is set.
     */
    public static void loadCircleCropImage(Context activity, @Nullable Object url, ImageView img, @DrawableRes int mdefault) {
        Glide.with(activity).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(img);
    }

    public static void loadImageProgress(Context context, String url, final ImageView imageView, @DrawableRes final int mdefault, final ProgressListener progressListener) {

        // CustomTarget with no size loads the bitmap at its original size, and since it is not
        // tied to a view each callback sets imageView itself.
        Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                LogPrint.logI("",  "------progress=="+resource.getHeight());
                if (null != imageView) {
                    imageView.setImageBitmap(resource);
                }
                if (null != progressListener) {
                    progressListener.onProgress(100);
                }
            }

            // Runs when the request is cleared, for example when the Context's lifecycle ends,
            // which can come after a success, so the listener may see 100 and later 101; the view
            // gets mdefault, not the given placeholder.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (null != imageView) {
                    imageView.setImageDrawable(context.getDrawable(mdefault));
                }
                LogPrint.logI("",  "------placeholder=="+placeholder);
                if (null != progressListener) {
                    progressListener.onProgress(101);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failure also reports 101, so the listener cannot tell it from a clear.
                LogPrint.logI("",  "------errorDrawable=="+errorDrawable);
                if (null != imageView) {
                    imageView.setImageDrawable(context.getDrawable(mdefault));
                }
                if (null != progressListener) {
                    progressListener.onProgress(101);
                }
            }
        });

    }

    /**
     * Decodes the GIF once, and on success starts a second load into imageView through loadGifImg.
     * The listener gets 100 on success and 101 when the load fails or is cleared.
     */
    public static void loadGifProgress(Context context, final String url, final ImageView imageView, @DrawableRes final int mdefault, final ProgressListener progressListener) {
        LogPrint.logE(TAG,  "---------onResourceReady="+url);
        // The GifDrawable decoded here only signals success; it is never put on a view.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                .asGif()
                .load(url)
                .into(new CustomTarget<GifDrawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        if (null != progressListener) {
                            LogPrint.logE(TAG,  "---------onResourceReady=");
                            progressListener.onProgress(101);
                        }

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (null != progressListener) {
                            progressListener.onProgress(101);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        if (null != progressListener) {
                            LogPrint.logE(TAG,  "---------onResourceReady=");
                            progressListener.onProgress(100);
                        }
                        // The view is filled by this second request, which loads url without asGif
                        // and finishes on its own, after the listener already got 100.
                        loadGifImg(context, url, imageView, mdefault);
                    }

                });

    }


}
