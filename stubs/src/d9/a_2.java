// Stand-in for the image viewer's builder data: the images (f) and their loader.
package d9;

import java.util.List;

public final class a_2<T> {
    public final List<T> f;
    public final f9.a_2<T> loader;

    public a_2(List<T> images, f9.a_2<T> loader) {
        this.f = images;
        this.loader = loader;
    }
}
