/*
 * A ClickableSpan that stores a URL string; subclasses supply the click behaviour.
 */
package widget.span;

import android.text.style.ClickableSpan;

public abstract class UrlSpan extends ClickableSpan {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
