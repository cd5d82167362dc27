// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The exit dialog: the game name, one row per related game, and "退出" (exit) and "取消" (cancel) stacked top to bottom.
package app.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ExitDialog extends Dialog {
    public interface ExitDialogListener {
        void onExit();

        void onGameClick(String gameId);

        void onCancel();
    }

    public ExitDialog(Context context, int style, List<String> relatedGameIds, String gameName, String gameId,
                      ExitDialogListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addRow(content, gameName, null);
        for (String relatedId : relatedGameIds) {
            addRow(content, relatedId, () -> {
                dismiss();
                listener.onGameClick(relatedId);
            });
        }
        addRow(content, "退出", () -> {
            dismiss();
            listener.onExit();
        });
        addRow(content, "取消", () -> {
            dismiss();
            listener.onCancel();
        });
        setContentView(content);
    }

    private void addRow(LinearLayout content, String text, Runnable action) {
        TextView row = new TextView(getContext());
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        if (action != null) {
            row.setOnClickListener(v -> action.run());
        }
        content.addView(row);
    }
}
