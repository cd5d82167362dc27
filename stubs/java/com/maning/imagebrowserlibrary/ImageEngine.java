// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which Maven Central doesn't serve: how the
// browser loads one picture into its view.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}
