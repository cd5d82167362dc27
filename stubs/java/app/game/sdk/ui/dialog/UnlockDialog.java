// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The unlock dialog: "登录" (login), "反馈" (feedback), "分享" (share) and "退出" (exit) stacked top to bottom.
package app.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UnlockDialog extends Dialog {
    public interface UnlockDialogListener {
        void onLoginClick();

        void onFeedbackClick();

        void onShareClick();

        void onExitRequest();
    }

    private UnlockDialogListener listener;

    public UnlockDialog(Context context, String gameId, int adId) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addRow(content, "登录", () -> listener.onLoginClick());
        addRow(content, "反馈", () -> listener.onFeedbackClick());
        addRow(content, "分享", () -> listener.onShareClick());
        addRow(content, "退出", () -> listener.onExitRequest());
        setContentView(content);
    }

    public void setListener(UnlockDialogListener listener) {
        this.listener = listener;
    }

    private void addRow(LinearLayout content, String text, Runnable action) {
        TextView row = new TextView(getContext());
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                action.run();
            }
        });
        content.addView(row);
    }
}
