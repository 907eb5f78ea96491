package app.decoration

/** The grid spacing decoration, under the name the favourites screen uses. */
typealias SpacingItemDecoration = recycler.SpacingItemDecoration
