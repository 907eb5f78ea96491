/*
 * Copies the given file into the activity's private files directory under one fixed name and
 * returns the copy's absolute path as a String. Each run overwrites that same target file. As a
 * Callable, it runs on whatever thread the caller chooses.
 */
package app.ui.wallpaper;

import android.app.Activity;

import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class CopyToFileTask implements Callable {

	public final File resource;

	public final PhotoViewActivity activity;

	@Override
	public final Object call() throws IOException {
		File resource = this.resource;
		Activity activity = this.activity;
		Intrinsics.checkNotNullParameter(resource, "$resource");
		Intrinsics.checkNotNullParameter(activity, "this$0");
		File filesDir = activity.getFilesDir();
		Intrinsics.checkNotNullExpressionValue(filesDir, "this@PhotoViewActivity.filesDir");
		Intrinsics.checkNotNullParameter(filesDir, "newFile");
		File tempFile = new File(filesDir, "photo_temp.jpg");
		FileInputStream inputStream = new FileInputStream(resource);
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(tempFile);
			byte[] buffer = new byte[1024];
			while (true) {
				// read returns -1 at end of stream, which ends the loop. With this 1024-byte
				// buffer, a 3000-byte file is written as 1024, 1024 and 952 bytes.
				int read = inputStream.read(buffer);
				if (read <= 0) {
					break;
				}
				outputStream.write(buffer, 0, read);
			}
			outputStream.close();
			inputStream.close();
			return String.valueOf(tempFile.getAbsolutePath());
		} catch (Throwable e) {
			if (outputStream != null) {
				outputStream.close();
			}
			inputStream.close();
			// Both streams are closed before a failure during the copy is rethrown, wrapped in
			// IllegalArgumentException. A failure opening the source happens before the try, so it
			// escapes unwrapped.
			throw new IllegalArgumentException(e);
		}
    }

    public CopyToFileTask(File resource, PhotoViewActivity activity) {
        this.resource = resource;
		this.activity = activity;
	}
}
