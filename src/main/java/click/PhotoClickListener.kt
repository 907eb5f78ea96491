package click

/** The photo page's click listener, under the name the page uses. */
typealias PhotoClickListener = app.ui.wallpaper.MultiClickListener
