/*
 * Text watcher on the app-list search box that acts only in afterTextChanged, which fires once per
 * edit after the Editable holds the new text. It calls AppListFragment.refreshSearch; the other
 * two callbacks are empty.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reapplies the search box text on every change. Before the first load has set appAdapter nothing
 * is done: message 3 needs it, and that load applies the text itself.
 */
class SearchTextWatcher implements TextWatcher {
    final AppListFragment fragment;

    SearchTextWatcher(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.appAdapter != null) {
            fragment.refreshSearch();
        }
    }
}
