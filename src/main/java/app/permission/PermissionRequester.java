/*
 * Runs a permission request. It checks which of the requested permissions are not yet granted,
 * shows the rationale dialog if any are missing, and after the user confirms asks for them through
 * PermissionX. Full success reports onGranted. Otherwise onDenied runs when the callback is a
 * DeniedCallback, and a settings dialog lists the permissions still denied. The map's keys are the
 * permissions and its values are the reasons shown in the rationale.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionRequester {
    public static void requestPermissions(Context context, CharSequence title, Map<String, String> permissions, final GrantCallback callback) {
        // Contexts that are not a FragmentActivity are ignored, and the callback is never invoked.
        if (context instanceof FragmentActivity) {
            requestPermissionsFromActivity((FragmentActivity) context, title, permissions, callback);
        }
    }

    public static void requestPermissionsFromActivity(FragmentActivity activity, CharSequence title, Map<String, String> permissions, final GrantCallback callback) {
        showRationaleThenRequest(activity, title, permissions, callback);
    }

    public interface GrantCallback {
        void onGranted();
    }

    /**
     * Callers implement this instead of GrantCallback to be told about a denial; doRequest checks
     * for it with instanceof.
     */
    public interface DeniedCallback extends GrantCallback {
        void onDenied();
    }

    public static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> permissionDenied = new ArrayList<>();
        // 检查未授权的权限并添加到列表
        for (String permission : permissions) {
            // Returns the denied permissions in input order; an empty input gives an empty list.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionDenied.add(permission);
            }
        }
        return permissionDenied;
    }

    private static void showRationaleThenRequest(FragmentActivity activity, CharSequence title, Map<String, String> permissions, final GrantCallback callback) {
        List<String> permissionDenied = getDeniedPermissions(activity, new ArrayList<>(permissions.keySet()));
        // When everything is already granted, success is reported at once without showing any
        // dialog.
        if (permissionDenied.isEmpty()) {
            callback.onGranted();
            return;
        }

        // 开始授权
        PermissionRationaleDialog permissionRationaleDialog = new PermissionRationaleDialog(activity);
        permissionRationaleDialog.setTitle(title);
        permissionRationaleDialog.setPermissionMap(permissions);
        permissionRationaleDialog.setConfirmListener(dialog -> {
            // Requests every key of the map, not only the ones found denied above.
            PermissionRequester.doRequest(activity, new ArrayList<>(permissions.keySet()), callback);
            dialog.dismiss();
        });
        permissionRationaleDialog.show();
    }

    private static void doRequest(FragmentActivity activity, List<String> permissions, final GrantCallback callback) {
        PermissionX.init(activity).permissions(permissions).request((all, granted, deniedForever) -> {
            if (all) {
                callback.onGranted();
            } else {
                if (callback instanceof DeniedCallback) {
                    ((DeniedCallback) callback).onDenied();
                }
                // 开启设置页面权限
                PermissionSettingsDialog permissionShareDialog = new PermissionSettingsDialog(activity);
                // Re-checks grants here so that the settings dialog lists only the permissions
                // still denied after the request.
                permissionShareDialog.configure(getDeniedPermissions(activity, permissions), "取消", "去设置");
                permissionShareDialog.show();
            }
        });
    }
}
