package model

/** The wallpaper target enum, under the name the photo screen uses. */
typealias WallpaperType = wallpaper.WallpaperType
