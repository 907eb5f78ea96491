package event

/**
 * Posted on the EventBus when the splash is done. The flag (true when the ads config loaded) is
 * not kept: the subscriber only needs the event.
 */
class SplashEvent(isUpdateRequired: Boolean)
