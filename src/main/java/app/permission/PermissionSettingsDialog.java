/*
 * Shows a dialog telling the user that some permissions are still missing, and offers to open the
 * app's system settings page. configure builds the title and body text from a permission list and
 * stores the button texts. onCreate then inflates the layout and copies these into the views, so
 * configure must be called before the dialog is first shown. The left button only dismisses; the
 * right one launches the settings screen and then dismisses.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import cn.syrania.permission.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionSettingsDialog extends AppCompatDialog {
    private CharSequence title;
    private CharSequence content;
    private List<String> permissions;
    private CharSequence leftButtonText;
    private CharSequence rightButtonText;

    public PermissionSettingsDialog(@NonNull Context context) {
        this(context, R.style.DialogStyle);
    }

    public PermissionSettingsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PermissionSettingsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Unlike the rationale dialog's lookup, this one has no CAMERA case, so CAMERA gets the
     * generic label.
     */
    private String describePermission(String permission) {
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                return "设备识别信息";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission_group.STORAGE:
                return "存储权限";
            default:
                return "权限";
        }
    }

    private void initViews() {
        setContentView(R.layout.dialog_share_perimission);
        TextView titleView = findViewById(R.id.permission_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView contentView = findViewById(R.id.permission_content);
        if (contentView != null) {
            contentView.setText(content);
        }
        TextView leftButton = findViewById(R.id.permission_left_button);
        if (leftButton != null) {
            leftButton.setText(leftButtonText);
            leftButton.setOnClickListener(this::onLeftClick);
        }
        TextView rightButton = findViewById(R.id.permission_right_button);
        if (rightButton != null) {
            rightButton.setText(rightButtonText);
            rightButton.setOnClickListener(this::openAppSettings);
        }
    }

    private void onLeftClick(View v) {
        dismiss();
    }

    /**
     * Opens the system's app-details screen for this package, using a package: URI, where the user
     * can change the app's permissions.
     */
    private void openAppSettings(View v) {
        Context context = getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        context.startActivity(intent);
        dismiss();
    }

    public void configure(List<String> permissions, CharSequence leftButtonText, CharSequence rightButtonText) {
        this.permissions = permissions;
        StringBuilder titleBuilder = new StringBuilder("示例应用需要");
        StringBuilder contentBuilder = new StringBuilder("该功能需要");
        List<String> permissionFiltered = new ArrayList<>();
        // Keeps the first storage-related entry and skips any later one, so READ, WRITE and the
        // storage group produce a single storage label between them.
        for (String permission : permissions) {
            // storage permissions are listed only once
            if ((Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission_group.STORAGE.equals(permission))
                    && (permissionFiltered.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || permissionFiltered.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permissionFiltered.contains(Manifest.permission_group.STORAGE))) {
                continue;
            }
            permissionFiltered.add(permission);
        }
        // Each label is followed by a separator so the entries read as a list.
        for (String permission : permissionFiltered) {
            String permissionDesc = describePermission(permission);
            titleBuilder.append(permissionDesc).append("、");
            contentBuilder.append(permissionDesc).append("、");
        }
        // Drops the separator after the last label. For [READ_EXTERNAL_STORAGE,
        // WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE] the filter keeps READ_EXTERNAL_STORAGE and
        // READ_PHONE_STATE. The title is then the prefix, the storage label, a separator and the
        // device label, with no trailing separator.
        this.title = titleBuilder.subSequence(0, titleBuilder.length() - 1);
        // The body gets the same label list, trimmed the same way, followed by a fixed suffix.
        this.content = contentBuilder.substring(0, contentBuilder.length() - 1) + "，请到系统设置开启";
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
