/*
 * Aliases only; each is the very same type as its ads target.
 */
package common

// The ad-config holder and the granted-action callback, under the names the photo screen uses.

typealias AppConstants = ads.AppConstants

typealias PermissionGrantedCallback = ads.PermissionGrantedCallback
