package app.config

/** The state holder, under the name the view models use. */
typealias AppState = config.AppState
