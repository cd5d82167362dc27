/*
 * Shows a non-cancelable dialog that explains why each permission is needed before a request is
 * made. Callers set the title, the permission-to-reason map and a confirm listener. These are only
 * stored, and are read when onCreate inflates the layout, so they must be set before the dialog is
 * first shown. Each map entry becomes one list row: a fixed label for the permission, a hyphen and
 * the reason, with the label coloured. The dialog never dismisses itself, so the confirm listener
 * must do so.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import cn.syrania.permission.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionRationaleDialog extends AppCompatDialog {
    private CharSequence title;
    private ConfirmListener confirmListener;
    private Map<String, String> permissionMap;

    public PermissionRationaleDialog(Context context) {
        this(context, R.style.DialogStyle);
    }

    public PermissionRationaleDialog(Context context, int theme) {
        super(context, theme);
        // Only this constructor, and the one-argument constructor that delegates to it, blocks
        // back-press and outside-touch cancelling; the three-argument constructor takes
        // cancelability from its argument.
        setCancelable(false);
    }

    public PermissionRationaleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
	
	/**
	 * Requires setPermissionMap to have been called with a non-null map; rows follow the map's
	 * iteration order.
	 */
	private CharSequence[] buildItems(Map<String, String> permissions) {
        Set<Map.Entry<String, String>> entries = permissions.entrySet();
        List<CharSequence> items = new ArrayList<>();
        for (Map.Entry<String, String> item : entries) {
            String permission = describePermission(item.getKey());
            SpannableString spannableString = new SpannableString(permission + "-" + item.getValue());
            // Colours only the label part, from character 0 up to the label length. For CAMERA
            // with reason "scan", the row is the camera label, a hyphen and "scan", and only the
            // label is coloured.
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color._00A668)),
                    0,
                    permission.length(),
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            items.add(spannableString);
        }
        return items.toArray(new CharSequence[0]);
    }

    private String describePermission(String permission) {
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                return "设备识别信息";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission_group.STORAGE:
                return "存储空间权限";
            // Any permission not listed above gets a generic label.
            default:
                return "权限";
        }
    }

    private void initViews() {
        setContentView(R.layout.dialog_permission_description);
        TextView titleView = findViewById(R.id.permission_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        ListView contentListView = findViewById(R.id.permission_content_list);
        if (contentListView != null) {
            contentListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.dialog_permission_description_tips, buildItems(permissionMap)));
        }
        TextView confirmButton = findViewById(R.id.permission_bottom_button);

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button does nothing and the dialog stays open.
                    if (confirmListener != null) {
                        confirmListener.onConfirm(PermissionRationaleDialog.this);
                    }
                }
            });
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
    public void setPermissionMap(Map<String, String> permissionMap) {
        this.permissionMap = permissionMap;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public interface ConfirmListener {
        void onConfirm(DialogInterface dialog);
    }
}
