/*
 * Runs loadAppData on the AsyncTask background thread. Then, on the UI thread, it builds the
 * AppListAdapter, swaps the progress layout for the list and fills it. Both phases read and write
 * the fragment's fields directly. onPostExecute also calls getActivity, so the fragment should
 * still be attached when it runs.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import smart.applock.fingerprint.password.app.lock.pro.free.adapter.AppListAdapter;

/**
 * First load of the app list, started from onCreateView. Later loads go through AppLoadRunnable.
 */
class AppListLoadTask extends AsyncTask<Void, Void, Void> {
    final AppListFragment fragment;

    AppListLoadTask(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        fragment.loadAppData();
        return null;
    }

    /**
     * The adapter gets a list of its own in allApps, which refreshSearch fills from the loaded
     * lists with a placeholder row before each section: the "Recommend" header at 0 and the
     * "Common" header at the divider. appAdapter is set last, so AppLoadRunnable and the search
     * box act only once this load is shown.
     */
    @Override
    protected void onPostExecute(Void result) {
        fragment.allApps = new ArrayList();
        AppListAdapter adapter = new AppListAdapter(fragment.getActivity(), fragment.allApps, fragment.counts, fragment.appList);
        // The fragment receives the adapter's events.
        adapter.setListener(fragment);
        fragment.appList.setAdapter(adapter);
        // The progress view is hidden and the list is shown before refreshSearch fills the
        // adapter's list.
        fragment.progressLayout.setVisibility(View.GONE);
        fragment.appListLayout.setVisibility(View.VISIBLE);
        fragment.refreshSearch();
        fragment.appAdapter = adapter;
    }
}
