/*
 * Shows a dialog that asks the user to grant permissions, with a title, body text and two buttons.
 * A caller stores the texts with setContent, and onCreate then inflates dialog_share_perimission
 * and copies them into the views, so setContent must come before the dialog is first shown. The
 * left button only dismisses. The right one opens the system app details screen for this package
 * and then dismisses.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import cn.syrania.share.R;

import java.util.List;

public class PermissionDialog extends AppCompatDialog {
    private List<String> permissions;
    private CharSequence title;
    private CharSequence content;
    private CharSequence leftButtonText;
    private CharSequence rightButtonText;

    public PermissionDialog(@NonNull Context context) {
        // Uses the module's DialogStyle theme when no theme is given.
        this(context, R.style.DialogStyle);
    }

    /**
     * Each view is looked up by id and skipped if absent, so a layout without one of them still
     * shows rather than throwing a NullPointerException.
     */
    private void bindViews() {
        setContentView(R.layout.dialog_share_perimission);

        TextView s;

        s = (TextView) findViewById(R.id.permission_title);
        if (s != null) { // step 1. 设置标题
            s.setText(title);
        }
        s = (TextView) findViewById(R.id.permission_content);
        if (s != null) { // step 2. 设置内容
            s.setText(content);
        }
        s = (TextView) findViewById(R.id.permission_left_button);
        if (s != null) { // step 3. 设置左侧按钮
            s.setText(leftButtonText);
            s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(); // 取消权限申请
                }
            });
        }
        s = (TextView) findViewById(R.id.permission_right_button);
        if (s != null) { // step 4. 设置右侧按钮
            s.setText(rightButtonText);
            s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开系统设置, 进行权限设置.
                    Context context = getContext();
                    // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens the settings
                    // page of the app named by getPackageName, which is this app.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                    dismiss();
                }
            });
        }
    }

    /**
     * Only stores the values, which reach the views in onCreate, so calling this after the dialog
     * has been created changes nothing on screen.
     */
    public void setContent(List<String> permissions, CharSequence title, CharSequence content,
                           CharSequence leftButtonText, CharSequence rightButtonText) {
        this.permissions = permissions;
        this.title = title;
        this.content = content;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    public PermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PermissionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
