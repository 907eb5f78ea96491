@file:JvmName("ViewUtils")

package app.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Binder
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import com.google.android.material.resources.MaterialAttributes as AttributeResolver
import binder.BinderCall
import coroutines.CompletedWithError
import coroutines.CompletedWithHandler
import kotlin.coroutines.Continuation

/**
 *  Fade and change alpha from [startAlpha] to [endAlpha] over [duration] milliseconds.
 *  A null alpha is treated as 0.
 */
fun View.animateAlpha(
        startAlpha: Float?,
        endAlpha: Float?,
        duration: Long
) {
    alpha = startAlpha ?: 0f
    clearAnimation()
    animate().alpha(endAlpha ?: 0f).setDuration(duration).start()
}

fun View.setMargins(
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?
) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            // Null arguments keep the current margin; left and right are applied as start and end.
            setMarginStart(left ?: marginStart)
            topMargin = top ?: topMargin
            setMarginEnd(right ?: marginEnd)
            bottomMargin = bottom ?: bottomMargin
            layoutParams = this
        }
    }
}

/**
 * Returns the data of [attr] resolved from [context], or [otherwise] if it cannot be resolved.
 */
fun resolveThemeAttr(
        context: Context,
        attr: Int,
        otherwise: Int
): Int {
    val typedValue: TypedValue = AttributeResolver.resolve(context, attr) ?: return otherwise
    return typedValue.data
}


fun resolveViewThemeAttr(view: View, attrResId: Int) = AttributeResolver.resolveOrThrow(view.context, attrResId, view.javaClass.canonicalName)


fun View?.isClipped(): Boolean {
    if (this != null) {
        // Compare the whole view with its visible rect, both in local coordinates
        val viewRect = Rect()
        viewRect.set(0, 0, width, height)
        val visibleRect = Rect()
        getLocalVisibleRect(visibleRect)
        // Any part of the view outside its visible rect counts as clipped; null gives
        // false.
        if (viewRect != visibleRect) {
            return true
        }
    }
    return false
}


fun blendColor(background: Int, foreground: Int, scale: Float) =
    ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * scale)), background)

/**
 * @see View.setVisibility
 */
fun View.hide() {
    visibility = View.GONE
}


fun View.show() {
    visibility = View.VISIBLE
}


/**
 * Turns a [CompletedWithError] state into a failed [Result]; any other value is returned as is.
 */
@Suppress("UNCHECKED_CAST")
fun <T> unwrapResult(result: Any?, continuation: Continuation<T>): Result<T> {
    return if (result is CompletedWithError)
        Result.failure(result.cause)
    else Result.success(result as T)
}


fun View.setSize(width: Int, height: Int) {
    layoutParams.width = width
    layoutParams.height = height
    // Reassigning layoutParams makes the view re-layout with the new size.
    layoutParams = layoutParams
}


/**
 * Shift counts use the low five bits, so 5 gives 1 shl 3 = 8, 8 gives 8, and 0 or 1 give 1.
 */
fun nextPowerOfTwo(value: Int) = 1 shl -Integer.numberOfLeadingZeros(value - 1)

/**
 * Wraps a failure into [CompletedWithError], or the value together with [handler] into [CompletedWithHandler].
 */
fun <T> Result<T>.wrapWithCancel(handler: ((Throwable) -> Unit)?): Any? {
    val failure = exceptionOrNull()
    // A failure always wins, and the handler is then dropped.
    return failure?.let { CompletedWithError(it) } ?: if (handler != null) CompletedWithHandler(getOrNull(), handler) else getOrNull()
}


/**
 * Maps a zero-based index to a level from 1 to 5, falling back to 1.
 */
fun Int.toLevel(): Int {
    // Only 0 to 4 map to 1 to 5; every other value, negatives included, gives 1.
    return intArrayOf(1, 2, 3, 4, 5).firstOrNull {
        it - 1 == this
    } ?: 1
}


/**
 * Runs [action], retrying it with the calling identity cleared if it throws a [SecurityException].
 */
fun <V> callClearingIdentity(action: BinderCall<V>): V {
    return try {
        action.call()
    } catch (e: SecurityException) {
        // The finally restores the caller's identity even if the retry throws; a second
        // SecurityException propagates.
        val callerIdentity = Binder.clearCallingIdentity()
        try {
            action.call()
        } finally {
            Binder.restoreCallingIdentity(callerIdentity)
        }
    }
}


fun <T> T?.requireSet(type: Class<T>) {
    // Throws IllegalStateException naming the type when the receiver is null.
    this ?: error("${type.canonicalName} must be set")
}
