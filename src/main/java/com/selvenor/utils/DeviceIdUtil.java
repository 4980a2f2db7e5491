package com.selvenor.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceIdUtil {

    /**
     * The device's ANDROID_ID; when the system gives none, a stable id derived from the build
     * fields. Never null.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String build = Build.BRAND + Build.MODEL + Build.MANUFACTURER + Build.DEVICE + Build.PRODUCT + Build.HARDWARE;
        return UUID.nameUUIDFromBytes(build.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
