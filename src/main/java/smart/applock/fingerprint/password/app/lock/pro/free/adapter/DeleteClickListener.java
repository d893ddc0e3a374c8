/*
 * Deletes one captured picture when its delete button is clicked. It removes the path from the
 * adapter's list, reports the new count, deletes the file of that name from the app's external
 * image directory, and starts the row's shrink animation.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

import smart.applock.fingerprint.password.app.lock.pro.free.c.ImageFiles;

class DeleteClickListener implements View.OnClickListener {
    final PictureAdapter adapter;
    private final Object picture;
    private final View view;

    DeleteClickListener(PictureAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.picture = adapter.pictures.get(position);
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // currentFileName starts empty, so clicks do nothing until getView has bound at least one
        // row.
        if (!TextUtils.isEmpty(adapter.currentFileName)) {
            try {
                // The file of the clicked item, not of the last bound one. Its position is looked up
                // now, since an earlier delete may have shifted it.
                int position = adapter.pictures.indexOf(picture);
                String[] parts = ((String) adapter.pictures.get(position)).split("/");
                String fileName = parts[parts.length - 1];
                // The entry leaves the list before the file is deleted, so a later failure still
                // leaves the list shortened and the count already reported.
                adapter.pictures.remove(position);
                if (adapter.listener != null) {
                    adapter.listener.onCountChanged(adapter.pictures.size());
                }
                PictureAdapter.imageDir = adapter.context.getExternalFilesDir("image").getPath();
                ImageFiles.deleteRecursively(new File(PictureAdapter.imageDir, fileName));
                adapter.animateRemoval(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
