// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which Maven Central doesn't serve: hears the
// browser's page changes.
package com.maning.imagebrowserlibrary.listeners;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
