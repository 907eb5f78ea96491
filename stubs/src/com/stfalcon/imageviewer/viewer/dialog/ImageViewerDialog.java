// Stand-in for the image viewer dialog: a full-screen dialog showing the images side by side through the loader.
package com.stfalcon.imageviewer.viewer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.stfalcon.imageviewer.viewer.builder.BuilderData;

public final class ImageViewerDialog<T> {
    public final Dialog dialog;
    /** Whether opening is animated; the stand-in does not animate. */
    public boolean animateOpen;

    public ImageViewerDialog(Context context, BuilderData<T> data) {
        LinearLayout row = new LinearLayout(context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        for (T image : data.images) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            row.addView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            // Every image is loaded while the dialog is built, not page by page as the library's
            // pager does.
            data.imageLoader.loadImage(view, image);
        }
        HorizontalScrollView pager = new HorizontalScrollView(context);
        pager.addView(row);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
    }
}
