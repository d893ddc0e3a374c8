/*
 * Displays one bitmap handed over in the starting intent, with a close button that ends the
 * activity.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

/**
 * Shows an intruder photo full screen: the bitmap passed under "imagebitmap"
 * (FullScreenClickListener). The close control finishes it.
 */
public class FullScreenImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_image);
        // If the intent carries no extras at all, getExtras returns null and this line throws; a
        // missing key only leaves the image empty.
        Bitmap image = getIntent().getExtras().getParcelable("imagebitmap");
        ((ImageView) findViewById(R.id.full_image)).setImageBitmap(image);
        findViewById(R.id.iv_close).setOnClickListener(new FullScreenCloseListener(this));
    }
}
