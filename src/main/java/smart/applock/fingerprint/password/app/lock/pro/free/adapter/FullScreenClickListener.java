/*
 * Opens FullScreenImage for a picture row. It passes the bitmap currently drawn in the row's
 * ImageView, taken from the view's drawing cache at the view's displayed size, under the extra key
 * "imagebitmap".
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.FullScreenImage;

/**
 * Any exception is printed and the full-screen screen simply does not open.
 */
class FullScreenClickListener implements View.OnClickListener {
    final PictureAdapter adapter;
    private final PictureViewHolder holder;

    FullScreenClickListener(PictureAdapter adapter, PictureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(adapter.context, FullScreenImage.class);
            holder.picture.buildDrawingCache();
            Bitmap image = holder.picture.getDrawingCache();
            Bundle extras = new Bundle();
            extras.putParcelable("imagebitmap", image);
            intent.putExtras(extras);
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
