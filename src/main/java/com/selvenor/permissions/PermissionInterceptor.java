/*
 * Hooks into the XXPermissions request flow to pass grant and denial results to the caller's
 * callback and to tell the user about denials. A denial flagged as permanent opens a dialog that
 * cannot be cancelled. Its message is built by getPermissionHint, and its button opens the system
 * permission screen. Other denials show a toast instead. getPermissionHint maps each denied
 * permission string to a localized group name, drops repeats and joins the names into one
 * sentence. The requests themselves go through the interface's default requestPermissions with
 * nothing added.
 */
package com.selvenor.permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.selvenor.R;
import com.selvenor.base.BaseApplication;
import com.selvenor.utils.ToastMsg;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public final class PermissionInterceptor implements IPermissionInterceptor {

        @Override
        public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
            // Adds nothing before or after the interface's default requestPermissions, so only
            // result handling differs from the default.
            IPermissionInterceptor.super.requestPermissions(activity, callback, permissions);
        }

        @Override
        public void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
            // The callback is notified only when one was supplied; with a null callback the grant
            // passes silently.
            if (callback != null) {
                callback.onGranted(grantedPermissions, all);
            }
        }

        @Override
        public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {

            // The caller learns of the denial before any dialog or toast appears, and the never
            // flag tells it whether the denial is permanent.
            if (callback != null) {
                callback.onDenied(deniedPermissions, never);
            }

            // A permanent denial cannot be asked for again in the app, so the user is sent through
            // the dialog to settings. The return keeps the toasts below from also appearing.
            if (never) {
                showPermissionDialog(activity, deniedPermissions);
                return;
            }

            // 判断请求失败的权限是否是特殊权限
            if (deniedPermissions.size() == 1 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(deniedPermissions.get(0))) {
                // Background location gets its own message only when it is the sole denied
                // permission. For example, [ACCESS_BACKGROUND_LOCATION] lands here, while
                // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] falls through to the generic
                // toast.
                ToastMsg.show(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.common_permission_fail_4));
                return;
            }
            // Generic failure toast for every other non-permanent denial, including an empty
            // denied list.
            ToastMsg.show(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.common_permission_fail_1));

        }

        /**
         * 获取权限提示
         */
        public String getPermissionHint(Context context, List<String> permissions) {
            // A null or empty list gives the fallback message common_permission_fail_2, the same
            // text returned at the end when no listed permission matches a case.
            if (permissions == null || permissions.isEmpty()) {
                return context.getString(R.string.common_permission_fail_2);
            }
            // hints keeps first-seen order. The contains check in each case holds every group text
            // at most once, so READ_CALENDAR plus WRITE_CALENDAR adds only one calendar entry.
            ArrayList<String> hints = new ArrayList<>();
            for (String permission : permissions) {
                // Permissions are matched by their raw string values; unknown strings fall to
                // default and add nothing.
                switch (permission) {
                    case "android.permission.READ_CALENDAR":
                    case "android.permission.WRITE_CALENDAR":
                        String calendarHint = context.getString(R.string.common_permission_calendar);
                        if (!hints.contains(calendarHint)) {
                            hints.add(calendarHint);
                        }
                        break;
                    case "android.permission.READ_CALL_LOG":
                    case "android.permission.WRITE_CALL_LOG":
                    case "android.permission.PROCESS_OUTGOING_CALLS":
                        // On Android 10 (Q) and later, call-log permissions get their own wording.
                        // Earlier versions describe them with the phone group text, which then
                        // dedupes against a phone permission's identical hint.
                        String callLogHint = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                                R.string.common_permission_call_log : R.string.common_permission_phone);
                        if (!hints.contains(callLogHint)) {
                            hints.add(callLogHint);
                        }
                        break;
                    case "android.permission.READ_CONTACTS":
                    case "android.permission.WRITE_CONTACTS":
                    case "android.permission.GET_ACCOUNTS":
                        String contactsHint = context.getString(R.string.common_permission_contacts);
                        if (!hints.contains(contactsHint)) {
                            hints.add(contactsHint);
                        }
                        break;
                    case "android.permission.READ_PHONE_STATE":
                    case "android.permission.CALL_PHONE":
                    case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    case "android.permission.USE_SIP":
                    case "android.permission.READ_PHONE_NUMBERS":
                    case "android.permission.ANSWER_PHONE_CALLS":
                        String phoneHint = context.getString(R.string.common_permission_phone);
                        if (!hints.contains(phoneHint)) {
                            hints.add(phoneHint);
                        }
                        break;
                    case "android.permission.CAMERA":
                        String cameraHint = context.getString(R.string.common_permission_camera);
                        if (!hints.contains(cameraHint)) {
                            hints.add(cameraHint);
                        }
                        break;
                    case "android.permission.BODY_SENSORS":
                        String sensorsHint = context.getString(R.string.common_permission_sensors);
                        if (!hints.contains(sensorsHint)) {
                            hints.add(sensorsHint);
                        }
                        break;
                    case "android.permission.READ_EXTERNAL_STORAGE":
                    case "android.permission.WRITE_EXTERNAL_STORAGE":
                    case "android.permission.MANAGE_EXTERNAL_STORAGE":
                        String storageHint = context.getString(R.string.common_permission_storage);
                        if (!hints.contains(storageHint)) {
                            hints.add(storageHint);
                        }
                        break;
                    case "android.permission.ACCESS_FINE_LOCATION":
                    case "android.permission.ACCESS_COARSE_LOCATION":
                    case "android.permission.ACCESS_BACKGROUND_LOCATION":
                        String locationHint;
                        // The choice checks the whole list, not the current entry. If fine or
                        // coarse location appears anywhere, every location entry maps to the
                        // general location text. For example, [ACCESS_BACKGROUND_LOCATION] alone
                        // gives the background text, but adding ACCESS_COARSE_LOCATION switches it
                        // to the general text.
                        if (permissions.contains("android.permission.ACCESS_FINE_LOCATION") || permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                            locationHint = context.getString(R.string.common_permission_location);
                        } else {
                            locationHint = context.getString(R.string.common_permission_location_background);
                        }
                        if (!hints.contains(locationHint)) {
                            hints.add(locationHint);
                        }
                        break;
                    case "android.permission.RECORD_AUDIO":
                        String microphoneHint = context.getString(R.string.common_permission_microphone);
                        if (!hints.contains(microphoneHint)) {
                            hints.add(microphoneHint);
                        }
                        break;
                    case "android.permission.ACTIVITY_RECOGNITION":
                        String activityHint = context.getString(R.string.common_permission_activity_recognition);
                        if (!hints.contains(activityHint)) {
                            hints.add(activityHint);
                        }
                        break;
                    case "android.permission.SEND_SMS":
                    case "android.permission.RECEIVE_SMS":
                    case "android.permission.READ_SMS":
                    case "android.permission.RECEIVE_WAP_PUSH":
                    case "android.permission.RECEIVE_MMS":
                        String smsHint = context.getString(R.string.common_permission_sms);
                        if (!hints.contains(smsHint)) {
                            hints.add(smsHint);
                        }
                        break;
                    case "android.permission.REQUEST_INSTALL_PACKAGES":
                        String installHint = context.getString(R.string.common_permission_install);
                        if (!hints.contains(installHint)) {
                            hints.add(installHint);
                        }
                        break;
                    case "android.permission.NOTIFICATION_SERVICE":
                        String notificationHint = context.getString(R.string.common_permission_notification);
                        if (!hints.contains(notificationHint)) {
                            hints.add(notificationHint);
                        }
                        break;
                    case "android.permission.PACKAGE_USAGE_STATS":
                        String statsHint = context.getString(R.string.common_permission_task);
                        if (!hints.contains(statsHint)) {
                            hints.add(statsHint);
                        }
                        break;
                    case "android.permission.WRITE_SETTINGS":
                        String settingsHint = context.getString(R.string.common_permission_setting);
                        if (!hints.contains(settingsHint)) {
                            hints.add(settingsHint);
                        }
                        break;
                    case "android.permission.SYSTEM_ALERT_WINDOW":
                        String windowHint = context.getString(R.string.common_permission_window);
                        if (!hints.contains(windowHint)) {
                            hints.add(windowHint);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Joins the hints with the ideographic comma 、 and passes the result, plus a trailing
            // space, as the argument of the fail_3 format string. For example, camera then storage
            // gives "<camera>、<storage> ".
            if (!hints.isEmpty()) {
                StringBuilder permissionBuilder = new StringBuilder();
                for (String permissionName : hints) {
                    // An empty builder marks the first item, which gets no leading separator.
                    if (permissionBuilder.length() == 0) {
                        permissionBuilder.append(permissionName);
                    } else {
                        permissionBuilder.append("、").append(permissionName);
                    }
                }
                return context.getString(R.string.common_permission_fail_3, permissionBuilder.append(" ").toString());
            }
            // Reached when every permission was unrecognized, so hints stayed empty.
            return context.getString(R.string.common_permission_fail_2);
        }


        /**
         * Builds the dialog on the given activity, so that activity must still have a window to
         * show it in. The same list is described in the message and handed to the settings screen.
         */
        public void showPermissionDialog(final Activity activity, List<String> permissions) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.common_permission_alert)
                    // 禁止取消提示框
                    .setCancelable(false)
                    .setMessage(getPermissionHint(activity, permissions))
                    .setPositiveButton(R.string.common_permission_goto, (dialog, which) -> {

                        // Dismisses first, then opens the library's permission settings page for
                        // exactly the denied permissions. Because the dialog cannot be cancelled,
                        // this button is its only way out.
                        dialog.dismiss();
                        XXPermissions.startPermissionActivity(activity, permissions);

                    })
                    .show();
        }

    }
