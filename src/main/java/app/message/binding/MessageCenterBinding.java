/*
 * View binding for the message center screen: a LinearLayout root holding a TabLayout and a
 * ViewPager2. inflateAttached inflates the layout, optionally adds it to a parent, and calls bind.
 * bind fetches the tab layout first and the pager second, and throws a NullPointerException naming
 * the first one missing.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syrania.message.R;

import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding for {@code message_activity_message_center.xml}.
 */
public final class MessageCenterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private MessageCenterBinding(
            @NonNull LinearLayout root,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager
    ) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageCenterBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out leaves id pointing at the
        // missing view for the error below. If the tab layout is absent, the pager is never looked
        // up.
        missingId:
        {
            id = R.id.message_center_tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.message_center_view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Runs only once both views are found. A root that is not a LinearLayout throws
            // ClassCastException.
            return new MessageCenterBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        // Uses the resource name rather than the raw integer, so the failure message identifies
        // the view.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static MessageCenterBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach stays false so inflate returns the screen root rather than parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.message_activity_message_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
