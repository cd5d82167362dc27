/*
 * A ClickableSpan that stores one untyped tag, returned cast to whatever type the caller expects.
 */
package widget.span;

import android.text.style.ClickableSpan;

public abstract class TagSpan extends ClickableSpan {
    private Object tag;

    @SuppressWarnings("unchecked")
    public <T> T getTag() {
        return (T) tag;
    }

    public <T> void setTag(T tag) {
        this.tag = tag;
    }
}
