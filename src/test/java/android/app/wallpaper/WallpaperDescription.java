// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method
// signatures; the SDK 35 android-all lacks it, so WallpaperManager could not load at all.
package android.app.wallpaper;

/**
 * Stays empty: the class only has to load for the shadow's method signatures to resolve.
 */
public final class WallpaperDescription {
}
