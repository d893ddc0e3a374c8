/*
 * Leaves search mode by undoing each step OpenSearchClickListener takes. It clears the flag and
 * the text, shows the normal bar again, makes the input unfocusable and hides the keyboard.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class CloseSearchClickListener implements View.OnClickListener {
    final AppListFragment fragment;

    CloseSearchClickListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppListFragment.searching = false;
        fragment.searchInput.clearFocus();
        // setText fires the text watcher added in onCreateView with the now empty text.
        fragment.searchInput.setText("");
        AppListFragment.normalBar.setVisibility(View.VISIBLE);
        AppListFragment.searchBar.setVisibility(View.GONE);
        fragment.searchInput.setVisibility(View.GONE);
        fragment.searchInput.setFocusable(false);
        fragment.searchInput.setFocusableInTouchMode(false);
        fragment.searchInput.clearFocus();

        // The keyboard is hidden only when the input method manager reports that it is active.
        if (fragment.inputMethodManager.isActive())
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
    }
}
