// Stand-in for uCrop AspectRatio: a titled crop ratio (the stand-in does not crop, so it is not kept).
package com.yalantis.ucrop.model;

public class AspectRatio {
    public AspectRatio(String title, float x, float y) {}
}
