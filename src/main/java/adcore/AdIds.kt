package adcore

/** The ad-config holder, under the name some ad classes use. */
typealias AdIds = ads.AppConstants
