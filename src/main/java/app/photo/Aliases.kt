/*
 * Aliases create no new types.
 */
package app.photo

import app.ui.wallpaper.MultiClickListener
import app.ui.wallpaper.PhotoViewCallbacks
import app.ui.wallpaper.WallpaperChoiceListener

// The photo screen's callbacks and click listeners, under the names their callers use.

typealias ActivityConsumer = PhotoViewCallbacks

typealias WallpaperOptionClickListener = WallpaperChoiceListener

typealias PhotoClickListener = MultiClickListener

/**
 * Both click aliases are one type, so the compiler cannot tell a photo listener from a back
 * listener.
 */
typealias BackClickListener = MultiClickListener
