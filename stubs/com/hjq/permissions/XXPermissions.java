// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (XXPermissions not served): asks for Android
// runtime permissions (the storage ones adapted to the Android version, see adapt). request() answers at once
// when every permission is already granted (ContextCompat.checkSelfPermission); otherwise a headless PermissionFragment added to the activity asks the
// system and hands the result to the OnPermissionCallback on the main thread.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity(), fragment);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) this.permissions.add(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (context == null || permissions.isEmpty()) return;
        if (isGranted(context, permissions.toArray(new String[0]))) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) return;
        if (fragment != null && !fragment.isAdded()) return;
        PermissionFragment.launch((FragmentActivity) activity, new ArrayList<>(permissions), callback);
    }

    static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            String asked = adapt(permission);
            if (asked != null && ContextCompat.checkSelfPermission(context, asked) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The permission that stands for permission on this Android version, as XXPermissions adapts the storage
     * permissions: none for writing to shared storage from Android 11 (apps write through MediaStore without
     * it), reading images from Android 13.
     */
    static String adapt(String permission) {
        if (Permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return null;
        }
        if (Permission.READ_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return permission;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
