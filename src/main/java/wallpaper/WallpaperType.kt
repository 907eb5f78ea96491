package wallpaper

/** Target of a wallpaper; the ordinal picks the screen (HOME, LOCK, then both). */
enum class WallpaperType { HOME, LOCK, BOTH }
