package event

/**
 * Posted on the EventBus when the splash is done; true when the ads config loaded.
 */
class SplashEvent(val isUpdateRequired: Boolean)
