/*
 * Scans storagePath for images on a worker thread and sends message 1 to CapturedFragment's
 * handler.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.os.Message;

import smart.applock.fingerprint.password.app.lock.pro.free.c.ImageFiles;

class PhotoLoader implements Runnable {
    final CapturedFragment fragment;

    PhotoLoader(CapturedFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        try {
        fragment.photos = ImageFiles.listImages(CapturedFragment.storagePath, "");
        Message message = new Message();
        message.what = 1;
        // A non-null list waits 400 ms before the message is sent, and a null result sends it at
        // once. An exception is only printed, and then no message is sent.
        if (fragment.photos != null) {
            fragment.handler.sendMessageDelayed(message, 400);
        } else {
            fragment.handler.sendMessage(message);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
