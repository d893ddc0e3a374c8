/*
 * Hides the keyboard whenever the search input loses focus. Gaining focus does nothing here,
 * because OpenSearchClickListener shows the keyboard itself.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final AppListFragment fragment;

    SearchFocusListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
        }

    }
}
