/*
 * An ImageSpan that carries three extra strings alongside its image: a URL, a user id and a label.
 * Each constructor passes straight to the matching ImageSpan constructor, so the image can come
 * from a bitmap, drawable, URI or resource id, with an optional source and vertical alignment. The
 * extra fields stay null until their setters are called.
 */
package widget.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class ExtraImageSpan extends ImageSpan {
    /**
     * None of these fields affect how the image is drawn; they are only stored and read back
     * through the accessors.
     */
    private String url;
    private String userId;
    private String label;

    public ExtraImageSpan(@NonNull Context context, @NonNull Bitmap bitmap) {
        super(context, bitmap);
    }

    /**
     * verticalAlignment takes ImageSpan's alignment constants.
     */
    public ExtraImageSpan(@NonNull Context context, @NonNull Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public ExtraImageSpan(@NonNull Drawable b) {
        super(b);
    }

    public ExtraImageSpan(@NonNull Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public ExtraImageSpan(@NonNull Drawable b, @NonNull String source) {
        super(b, source);
    }

    public ExtraImageSpan(@NonNull Drawable b, @NonNull String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }

    public ExtraImageSpan(@NonNull Context context, @NonNull Uri uri) {
        super(context, uri);
    }

    public ExtraImageSpan(@NonNull Context context, @NonNull Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public ExtraImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    public ExtraImageSpan(@NonNull Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getLabel() {
        return label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
