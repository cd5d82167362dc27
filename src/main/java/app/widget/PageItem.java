/*
 * Holds one page entry: a string key, a display label, a FragmentProvider that can build the
 * page's fragment, and a separate slot for a fragment instance. The constructor leaves that slot
 * null; it holds a fragment only after setFragment, and nothing here calls createFragment.
 */
package app.widget;

import androidx.fragment.app.Fragment;

public class PageItem {
    private FragmentProvider listener;
    private Fragment fragment;
    private String key;
    private CharSequence label;

    public interface FragmentProvider {
        Fragment createFragment();
    }

    public PageItem(String key, CharSequence label,FragmentProvider listener){
        this.listener = listener;
        this.key = key;
        this.label = label;
    }

    public FragmentProvider getListener() {
        return listener;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public CharSequence getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public void setListener(FragmentProvider listener) {
        this.listener = listener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }
}
