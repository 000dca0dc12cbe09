/*
 * Helps fragments with Android runtime permissions. It tells whether the platform needs them to be
 * requested and requests a permission, showing a rationale dialog first when Android calls for
 * one. It also reads one permission's outcome from a request's results and offers a dialog for
 * when a permission stays denied.
 */
package com.branelor.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public final class PermissionUtil {

    private PermissionUtil() {
    }

    /**
     * Runtime permission requests exist from API 23 (Marshmallow); on older versions, permissions
     * are granted when the app is installed.
     */
    public static boolean needsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    // messages: the rationale shown before asking again, and the toast shown when the rationale is declined.
    public static void requestPermission(final Fragment fragment, final int requestCode, final String permission,
                                         final int[] messages) {
        // This is true when the user has denied the permission before without choosing not to be
        // asked again. The rationale messages[0] then comes first: OK makes the real request, and
        // Cancel only shows messages[1]. messages must therefore hold at least two string resource
        // ids.
        if (fragment.shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setMessage(messages[0])
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.requestPermissions(new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastHelper.showToast(fragment.getActivity(), messages[1]);
                        }
                    })
                    .show();
        } else
            fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * Finds the permission in the request's array and returns whether the result at the same index
     * is granted. For example, permissions {CAMERA, STORAGE} with results {GRANTED, DENIED} give
     * true for CAMERA. A permission missing from the array, or an empty array, gives false.
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length; i++)
            if (permissions[i].equals(permission))
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
        return false;
    }

    /**
     * Keeps its settings in its arguments, so a recreated dialog behaves the same. OK closes it
     * and, when finishActivity is set, also finishes the host activity.
     */
    public static class PermissionDeniedDialog extends DialogFragment {

        public static PermissionDeniedDialog newInstance(boolean finishActivity, int messageId) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("finishActivity", finishActivity);
            arguments.putInt("messageId", messageId);
            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final boolean finishActivity = getArguments().getBoolean("finishActivity");
            return new AlertDialog.Builder(getActivity())
                    .setMessage(getArguments().getInt("messageId"))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (finishActivity)
                                getActivity().finish();
                        }
                    })
                    .create();
        }
    }
}
