// Part of the XXPermissions stand-in (com.hjq.permissions, XXPermissions not served): a view-less fragment that
// asks the system for the permissions once it is added, sorts the answer into granted and denied, tells the
// OnPermissionCallback and removes itself.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x5E7;
    private ArrayList<String> permissions;
    private OnPermissionCallback callback;
    private boolean requested;

    static void launch(FragmentActivity activity, ArrayList<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a process or configuration change without its caller: nothing to answer.
        if (permissions == null) removeSelf();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested || permissions == null) return;
        requested = true;
        List<String> asked = new ArrayList<>();
        for (String permission : permissions) {
            String adapted = XXPermissions.adapt(permission);
            if (adapted != null && !asked.contains(adapted)) asked.add(adapted);
        }
        requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            String asked = XXPermissions.adapt(permission);
            boolean ok = XXPermissions.isGranted(requireContext(), permission);
            for (int i = 0; i < names.length && i < grantResults.length; i++) {
                if (names[i].equals(asked) && grantResults[i] == PackageManager.PERMISSION_GRANTED) ok = true;
            }
            if (ok) granted.add(permission);
            else denied.add(permission);
        }
        boolean never = false;
        for (String permission : denied) {
            if (!shouldShowRequestPermissionRationale(XXPermissions.adapt(permission))) never = true;
        }
        OnPermissionCallback callback = this.callback;
        removeSelf();
        if (callback == null) return;
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    private void removeSelf() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
