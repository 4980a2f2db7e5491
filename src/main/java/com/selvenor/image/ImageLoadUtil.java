package com.selvenor.image;

import a0.f_2;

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

import k.d_2;

import r.k_2;
import r.u_2;

import v.g_2;

/**
 * Static helpers that start Glide loads into an ImageView. Every method returns at once and the
 * image arrives later.
 */
public class ImageLoadUtil {
    public static String TAG = "ImageLoadUtil";

    public static void loadImage(Context activity, @Nullable Object url, ImageView img, @DrawableRes final int mdefault, int height) {
        // The height argument is never read. When both thumbnail calls are set, Glide builds the
        // thumbnail from the mdefault request, not from the 0.1 size multiplier.
        GlideApp.with(activity).load(url).thumbnail(0.1f).thumbnail(Glide.with(activity)
                .load(mdefault)).diskCacheStrategy(d_2.d).into(img);
    }

    /**
     * Same chain as loadImage, and height is unused here too.
     */
    public static void loadImage1(Context activity, @Nullable Object url, ImageView img, @DrawableRes final int mdefault, int height) {
        GlideApp.with(activity).load(url).thumbnail(0.1f).thumbnail(Glide.with(activity)
                .load(mdefault)).diskCacheStrategy(d_2.d).into(img);
    }

    /**
     * Differs from loadImage only in the disk cache strategy constant passed.
     */
    public static void loadImageNONE(Context activity, @Nullable Object url, ImageView img, @DrawableRes final int mdefault, int height) {
        GlideApp.with(activity).load(url).thumbnail(0.1f).thumbnail(Glide.with(activity)
                .load(mdefault)).diskCacheStrategy(d_2.b).into(img);
    }

    /**
     * setDefaultRequestOptions changes the RequestManager tied to this context, so the ARGB_8888
     * preference also applies to later loads made through it.
     */
    public static void loadGifImg(Context activity, String url, ImageView img, @DrawableRes final int mdefault) {
        GlideApp.with(activity)
                .setDefaultRequestOptions(new f_2().set(g_2.a, DecodeFormat.PREFER_ARGB_8888))
                .load(url)
                .thumbnail(Glide.with(activity)
                .load(mdefault))
                .into(img);
    }
    /**
     * The int overload loads an Android resource id, not a URL.
     */
    public static void loadGifImg(Context activity, int resouse, ImageView img, @DrawableRes final int mdefault) {
        GlideApp.with(activity)
                .setDefaultRequestOptions(new f_2().set(g_2.a, DecodeFormat.PREFER_ARGB_8888))
                .load(resouse)
                .thumbnail(Glide.with(activity)
                .load(mdefault))
                .into(img);
    }

    /**
     * asGif only accepts GIF data, so a resource of any other format goes to the failure path
     * instead of showing as a still image.
     */
    public static void loadGif(Context activity, int resouse, ImageView img) {
        GlideApp.with(activity)
                .setDefaultRequestOptions(new f_2().set(g_2.a, DecodeFormat.PREFER_ARGB_8888))
                .asGif()
                .load(resouse)
                .into(img);
    }

    /**
     * The width and height arguments are not used, and no placeholder is set.
     */
    public static void loadBannerGifImage(Context activity, Object url, ImageView img, int width, int height) {
        GlideApp.with(activity).load(url)
                .thumbnail(0.1f)
                .diskCacheStrategy(d_2.a)
                .into(img);
    }
    public static void loadBitmap(Context activity, Bitmap bitmap, ImageView img){
        GlideApp.with(activity).asBitmap().load(bitmap).into(img);
    }
    //设置图片四角都是圆角
    public static void loadRoundImage(Context activity, Object url, final ImageView img, @DrawableRes final int error, final OnImageCompleteCallback loadListener) {
        // The same resource is used as both placeholder and error image.
        f_2 multiTransformation = f_2.bitmapTransform(new u_2(30))
                .placeholder(error).error(error).diskCacheStrategy(d_2.d);
        GlideApp.with(activity).asBitmap().load(url).apply(multiTransformation)
                .into(new b0.f_2<Bitmap>(img) {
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
     * mdefault is not used, so there is no placeholder or error image.
     */
    public static void loadCircleCropImage(Context activity, @Nullable Object url, ImageView img, @DrawableRes int mdefault) {
        GlideApp.with(activity).load(url)
                .apply(f_2.bitmapTransform(new k_2()))
                .into(img);
    }

    /**
     * Progress is never incremental. It reports 100 when the bitmap is set and 101 when the load
     * fails or is cleared.
     */
    public static void loadImageProgress(Context context, String url, final ImageView imageView, @DrawableRes final int mdefault, final ProgressListener progressListener) {

        Glide.with(context).asBitmap().load(url).diskCacheStrategy(d_2.d).into(new b0.c_2<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable c0.b<? super Bitmap> transition) {
                LogPrint.logI("",  "------progress=="+resource.getHeight());
                if (null != imageView) {
                    imageView.setImageBitmap(resource);
                }
                if (null != progressListener) {
                    progressListener.onProgress(100);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (null != imageView) {
                    // Context.getDrawable needs API 21 or later.
                    imageView.setImageDrawable(context.getDrawable(mdefault));
                }
                LogPrint.logI("",  "------placeholder=="+placeholder);
                if (null != progressListener) {
                    progressListener.onProgress(101);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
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
     * That second load only happens when progressListener is non-null.
     */
    public static void loadGifProgress(Context context, final String url, final ImageView imageView, @DrawableRes final int mdefault, final ProgressListener progressListener) {
        LogPrint.logE(TAG,  "---------onResourceReady="+url);
        Glide.with(context)
                .setDefaultRequestOptions(new f_2().set(g_2.a, DecodeFormat.PREFER_ARGB_8888))
                .asGif()
                .load(url)
                .into(new b0.c_2<GifDrawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        if (null != progressListener) {
                            LogPrint.logE(TAG,  "---------onResourceReady=");
                            progressListener.onProgress(101);
                        }

                    }

                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable c0.b<? super GifDrawable> transition) {
                        if (null != progressListener) {
                            LogPrint.logE(TAG,  "---------onResourceReady=");
                            progressListener.onProgress(100);
                            loadGifImg(context, url, imageView, mdefault);
                        }
                    }

                });

    }


}
