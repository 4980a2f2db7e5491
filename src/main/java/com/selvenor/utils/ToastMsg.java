/*
 * Shows short toasts. show keeps the application context and text in static fields. On Android 12
 * and above it hands them to a main-thread handler that shows a plain text toast. Below that, it
 * builds a centered toast from toast_text_layout and falls back to the handler if that throws.
 * showImageToas and toastShow build their toasts directly on the calling thread.
 */
package com.selvenor.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.selvenor.R;

public class ToastMsg {
    /**
     * Text and the application context are held in static fields for the handler, so no Activity
     * is kept after it closes. A second show before the message is handled overwrites both, so
     * the newest text is shown.
     */
    private static String mMessage;
    private static Context mContext;

    public static void show(Context context, String message) {
        // A null context throws here, before any toast is queued.
        mContext = context.getApplicationContext();
        mMessage = message;
        //Android12及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                //Android12及以上
                handler.sendEmptyMessageDelayed(0, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                //显示文字图层
                View layout = LayoutInflater.from(context).inflate(R.layout.toast_text_layout, null);
                TextView tv = layout.findViewById(R.id.tv_message);
                tv.setText(message);

                Toast toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            } catch (Exception e) {
                // Reached when building the custom toast throws, for example on a thread without a
                // Looper; the handler then shows the same text as a plain toast on the main
                // thread.
                handler.sendEmptyMessageDelayed(0, 0);
            }
        }

    }

    public static void showImageToas(Context context, String message) {
        //显示图片图层
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_image_layout, null);
        TextView tv = layout.findViewById(R.id.tv_message);
        tv.setText(message);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void toastShow(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Reads the static fields when the message is handled and ignores msg.what, so two
            // quick show calls queue two messages that both display the second text.
            Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
        }
    };

}
