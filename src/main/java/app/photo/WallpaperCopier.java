/*
 * Copies a given file into the activity's private files directory, with mode choosing the target
 * name: custom_wallpaper for 0, photo_temp.jpg otherwise. Both branches stream the source through
 * a 1024-byte buffer, close both streams and return the target's absolute path as a String. An
 * existing target is truncated and overwritten, since the output stream opens without append.
 */
package app.photo;

import android.app.Activity;

import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class WallpaperCopier implements Callable {
    public final int mode;
    public final File resource;
    public final PhotoViewActivity activity;

    @Override
    public final Object call() throws IOException {
        // mode is final and set only in the constructor, so one instance always writes the same
        // target. For instance, new WallpaperCopier(f, a, 0) yields a path ending in
        // custom_wallpaper, while mode 7 yields photo_temp.jpg.
        switch (mode) {
            case 0: {
                File resource = this.resource;
                Activity activity = this.activity;
                File filesDir = activity.getFilesDir();
                File target = new File(filesDir, "custom_wallpaper");
                FileInputStream fileInputStream = new FileInputStream(resource);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(target);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        // A read of -1 marks the end of the source, so an empty source produces an
                        // empty target file.
                        if (read <= 0) {
                            fileOutputStream.close();
                            fileInputStream.close();
                            return String.valueOf(target.getAbsolutePath());
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } catch (Throwable error) {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    fileInputStream.close();
                    throw new IllegalArgumentException(error);
                }
            }
            default: {
                File resource = this.resource;
                Activity activity = this.activity;
                File filesDir = activity.getFilesDir();
                // Same steps as mode 0; only the file name differs.
                File target = new File(filesDir, "photo_temp.jpg");
                FileInputStream fileInputStream = new FileInputStream(resource);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(target);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read <= 0) {
                            fileOutputStream.close();
                            fileInputStream.close();
                            return String.valueOf(target.getAbsolutePath());
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } catch (Throwable error) {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    fileInputStream.close();
                    throw new IllegalArgumentException(error);
                }
            }
        }
    }

    /**
     * The value mode selects the target: 0 for the custom wallpaper, anything else for the temp
     * photo.
     */
    public WallpaperCopier(File resource, PhotoViewActivity activity, int mode) {
        this.mode = mode;
        this.resource = resource;
        this.activity = activity;
    }
}
