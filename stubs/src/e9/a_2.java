// Stand-in for the image viewer dialog: a full-screen dialog (a) showing the images side by side through the loader.
package e9;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class a_2<T> {
    public final Dialog a;
    /** Whether opening is animated; the stand-in does not animate. */
    public boolean c;

    public a_2(Context context, d9.a_2<T> data) {
        LinearLayout row = new LinearLayout(context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        for (T image : data.f) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            row.addView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            data.loader.f(view, image);
        }
        HorizontalScrollView pager = new HorizontalScrollView(context);
        pager.addView(row);
        a = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        a.setContentView(pager);
    }
}
