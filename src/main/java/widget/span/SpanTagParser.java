/*
 * Handles three custom tags met while HTML is parsed into an Editable: at, game and nlink. Each
 * opening tag drops a zero-length marker span at the current end of the output, and the matching
 * closing tag finds the last marker of that type. That marker is either replaced by a
 * ClickableSpan over the text written in between or, for game, its attributes are recorded and
 * that text is deleted. Clicks on at spans go to the registered listener with the user id; nlink
 * clicks copy the URL.
 */
package widget.span;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.syrania.widget.R;
import cn.syrania.widget.html.NiuGameSpan;

import app.imagebrowser.ClipboardUtils;
import app.imagebrowser.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class SpanTagParser implements SpanHtmlParser.TagHandler {
    private Context context;

    /**
     * Each entry holds appid, appicon and appname in that order, added only when all three are
     * non-empty.
     */
    private final List<String[]> links = new ArrayList<>();

    private OnSpanClickListener listener;

    public SpanTagParser(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleTag(boolean isOpen, String nameLow, Editable output, Attributes attributes) {
        if ("at".equalsIgnoreCase(nameLow)) {
            if (isOpen) {
                startAtTag(output, attributes);
            } else {
                endAtTag(output);
            }
            return true;
        } else if ("game".equalsIgnoreCase(nameLow)) {
            if (isOpen) {
                NiuGameSpan span = new NiuGameSpan();
                span.setAppId(attributes.getValue("", "appid"));
                span.setAppIcon(attributes.getValue("", "appicon"));
                span.setAppName(attributes.getValue("", "appname"));
                appendSpan(output, span);
            } else {
                NiuGameSpan span = findLastSpan(output, NiuGameSpan.class);
                String appId = span.getAppId();
                if (!TextUtils.isEmpty(appId)) {
                    String appIcon = span.getAppIcon();
                    if (!TextUtils.isEmpty(appIcon)) {
                        String appName = span.getAppName();
                        if (!TextUtils.isEmpty(appName)) {
                            links.add(new String[]{appId, appIcon, appName});
                        }
                    }
                }
                // The game tag's inner text is dropped from the output
                int start = output.getSpanStart(span);
                // Removing the marker and then deleting from its start to the current end erases
                // exactly the text written since the opening tag; with no inner text start equals
                // end and nothing is replaced.
                output.removeSpan(span);
                int end = output.length();
                if (start != end) {
                    output.replace(start, end, "");
                }
            }
            return true;
        } else if ("nlink".equalsIgnoreCase(nameLow)) {
            if (isOpen) {
                startLinkTag(output, attributes);
            } else {
                endLinkTag(output);
            }
            return true;
        }
        return false;
    }

    public void startAtTag(Editable output, Attributes attributes) {
        String userId = attributes.getValue("", "userid");
        if (!TextUtils.isEmpty(userId)) {
            // This marker's own onClick does nothing; it only holds the user id until the closing
            // tag swaps it out.
            TagSpan span = new TagSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
            };
            span.setTag(userId);
            appendSpan(output, span);
        }
    }

    public void endAtTag(Editable output) {
        TagSpan span = findLastSpan(output, TagSpan.class);
        if (span != null) {
            String userId = span.getTag();
            // The user id is captured in the replacement span so clicks still report it once the
            // marker is gone; listener is read at click time, so it can be set after parsing.
            replaceSpanOfType(output, TagSpan.class, new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onSpanClick(widget, userId);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            });
        }
    }

    private void startLinkTag(Editable output, Attributes attributes) {
        UrlSpan span = new UrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }
        };
        span.setUrl(attributes.getValue("", "url"));
        appendSpan(output, span);
    }

    private void endLinkTag(Editable output) {
        UrlSpan span = findLastSpan(output, UrlSpan.class);
        if (span != null) {
            String url = span.getUrl();
            replaceSpanOfType(output, UrlSpan.class, new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ClipboardUtils.copy(widget.getContext(), "链接", url);
                    ToastUtils.show("链接已经复制");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            });
            // Trailing copy icon shown after the link text
            output.append("copy");
            ContextCompat.getDrawable(context, R.drawable.ic_copy_green);
            // The four appended characters are covered by the icon span, so only the image shows;
            // they lie after the link span, whose exclusive end keeps them out of the clickable
            // range.
            output.setSpan(new ImageSpan(context, R.drawable.ic_copy_green), output.length() - 4, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public List<String[]> getLinks() {
        return links;
    }

    @SuppressWarnings("unchecked")
    public <T> T findLastSpan(Spanned spanned, Class<T> clazz) {
        // Returns the last span of the given type across the whole text, or null when there is
        // none; getSpans already filters by clazz.
        Object[] spans = spanned.getSpans(0, spanned.length(), clazz);
        if (spans.length == 0) {
            return null;
        }
        return (T) spans[spans.length - 1];
    }

    public void replaceSpanOfType(Editable editable, Class<?> clazz, Object newSpan) {
        int end = editable.length();
        Object span = findLastSpan(editable, clazz);
        if (span != null) {
            replaceSpan(editable, span, newSpan);
        }
    }

    public OnSpanClickListener getListener() {
        return listener;
    }

    public void setListener(OnSpanClickListener listener) {
        this.listener = listener;
    }

    public interface OnSpanClickListener {
        void onSpanClick(View view, String userId);
    }

    public void replaceSpan(Spannable spannable, Object oldSpan, Object... newSpans) {
        // The new spans run from the old span's start to the current end of the text, taking in
        // everything appended since the marker; if nothing was appended none are set.
        int start = spannable.getSpanStart(oldSpan);
        spannable.removeSpan(oldSpan);
        int end = spannable.length();
        if (start != end) {
            for (Object span : newSpans) {
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void appendSpan(Editable editable, Object span) {
        int end = editable.length();
        // SPAN_MARK_MARK keeps this zero-length span at its start while text is appended after it,
        // so the closing tag can later read where the tag's text began.
        editable.setSpan(span, end, end, Spanned.SPAN_MARK_MARK);
    }
}
