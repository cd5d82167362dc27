// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which Maven Central doesn't serve: the
// browser's settings that callers name.
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {
    public enum ScreenOrientationType {
        ScreenOrientation_Portrait
    }
}
