// Stand-in for the image viewer's ImageLoader (loadImage = f): puts one image into a view.
package f9;

import android.widget.ImageView;

public interface a_2<T> {
    void f(ImageView imageView, T image);
}
