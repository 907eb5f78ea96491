/*
 * Copies an image into app storage in one of two ways, chosen by the constructor used. The Uri
 * constructor sets mode 0, which turns the Uri into a local File, copies it to custom_wallpaper in
 * the activity's files directory and returns its absolute path. The File constructor sets mode 1,
 * which copies the file into a per-app folder under the external storage Pictures directory with a
 * timestamped name and returns that path. Both stream through a 1024-byte buffer and wrap copy
 * failures in IllegalArgumentException.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;

import id.quadanix.btsjungkookwallpaper.R;
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperFileSaver implements Callable {
    public final int mode;
    public final Object source;
    public final PhotoViewActivity activity;

    @Override
    public final Object call() throws IOException {
        switch (this.mode) {
            case 0: {
                // source is an Object holding either a Uri or a File. This cast matches because
                // only the Uri constructor sets mode 0.
                Uri uri = (Uri) this.source;
                Activity activity = this.activity;
                File file = null;
                if (uri != null) {
                    // Only file-scheme Uris with a path are accepted; a content Uri, for example,
                    // fails here with an IllegalArgumentException naming the Uri.
                    if (Intrinsics.areEqual(uri.getScheme(), "file")) {
                        String path = uri.getPath();
                        if (path != null) {
                            file = new File(path);
                        } else {
                            throw new IllegalArgumentException(Intrinsics.stringPlus("Uri path is null: ", uri).toString());
                        }
                    } else {
                        throw new IllegalArgumentException(Intrinsics.stringPlus("Uri lacks 'file' scheme: ", uri).toString());
                    }
                }

                File filesDir = activity.getFilesDir();
                // The name is fixed, so each saved wallpaper replaces the previous one.
                File target = new File(filesDir, "custom_wallpaper");
                FileInputStream fileInputStream = new FileInputStream(file);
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
            default: {
                Context context = this.activity;
                File resource = (File) this.source;
                // The folder is Pictures/<app name> under the external storage root, created with
                // any missing parents on first use.
                File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + context.getString(R.string.app_name));
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The name is the app name, then the current time to the second, then .jpg. Two
                // saves within the same second therefore get the same name, and the later one
                // overwrites the earlier.
                File target = new File(directory, context.getString(R.string.app_name) + DateFormat.format("yyyy_MM_dd_HH_mm_ss", new Date()) + ".jpg");
                FileInputStream inputStream = new FileInputStream(resource);
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(target);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read > 0) {
                            outputStream.write(buffer, 0, read);
                        } else {
                            outputStream.close();
                            inputStream.close();
                            // Unlike mode 0, this returns getPath rather than getAbsolutePath.
                            return target.getPath();
                        }
                    }
                } catch (Throwable error) {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    inputStream.close();
                    throw new IllegalArgumentException(error);
                }
            }
        }

    }

    /**
     * Selects mode 0, which copies the file behind a file-scheme Uri.
     */
    public WallpaperFileSaver(Uri uri, PhotoViewActivity activity) {
        this.mode = 0;
        this.source = uri;
        this.activity = activity;
    }
    public WallpaperFileSaver(PhotoViewActivity activity, File file) {
        this.mode = 1;
        this.activity = activity;
        this.source = file;
    }
}
