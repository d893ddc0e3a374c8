/*
 * Enters search mode: sets the static searching flag, hides the normal bar, shows the search bar,
 * and shows the input with the keyboard.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class OpenSearchClickListener implements View.OnClickListener {
    final AppListFragment fragment;

    OpenSearchClickListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppListFragment.searching = true;
        AppListFragment.normalBar.setVisibility(View.GONE);
        AppListFragment.searchBar.setVisibility(View.VISIBLE);
        fragment.searchInput.setVisibility(View.VISIBLE);
        // Focusability is restored before requestFocus because CloseSearchClickListener turns it
        // off, and a view that can't be focused can't take focus.
        fragment.searchInput.setFocusable(true);
        fragment.searchInput.setFocusableInTouchMode(true);
        fragment.searchInput.requestFocus();
        fragment.inputMethodManager.showSoftInput(fragment.searchInput, InputMethodManager.SHOW_FORCED);
    }
}
