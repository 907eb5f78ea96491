package consent

/** The consent and update handler, under the name the ad manager uses. */
typealias ConsentSuccessCallback = app.wallpaper.consent.ConsentAndUpdateHandler
