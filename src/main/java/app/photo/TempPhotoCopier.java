/*
 * Copies a given file byte for byte into the activity's private files directory as photo_temp.jpg
 * and returns the copy's absolute path as a String. As a Callable, its result and any failure
 * reach whoever executes it.
 */
package app.photo;

import android.app.Activity;

import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class TempPhotoCopier implements Callable {
    public final File resource;
    public final PhotoViewActivity activity;

    @Override
    public final Object call() throws IOException {
        File resource = this.resource;
        Activity activity = this.activity;
        File filesDir = activity.getFilesDir();
        // The name is fixed, so each call truncates and replaces the previous copy.
        File target = new File(filesDir, "photo_temp.jpg");
        FileInputStream fileInputStream = new FileInputStream(resource);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                // A read of -1 marks the end of the stream; the copy stops there and closes both
                // streams before returning.
                if (read > 0) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    fileOutputStream.close();
                    fileInputStream.close();
                    return String.valueOf(target.getAbsolutePath());
                }
            }
        } catch (Throwable error) {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            fileInputStream.close();
            throw new IllegalArgumentException(error);
        }

    }

    public TempPhotoCopier(File resource, PhotoViewActivity activity) {
        this.resource = resource;
        this.activity = activity;
    }

}
