package prefs

/** The preferences class, under the name the photo screen uses. */
typealias PreferencesManager = app.prefs.PreferencesManager
