// Stand-in for androidx.databinding:viewbinding, which can't be had here (no version of it is served):
// the one interface that the hand-kept *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
