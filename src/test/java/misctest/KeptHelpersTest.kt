/*
 * Robolectric tests that pin the behaviour of small helpers: Version, Pair, Result and NullScope,
 * the reflective name cache, the open-addressing LinearProbeSet, view utilities, retrofit helpers
 * and the insets listener. Each assertion is a worked example of a rule, so a changed expected
 * value means changed behaviour. Tests that build activities start the application, and with it
 * Koin, so tearDown stops Koin after each test.
 */
package misctest

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.reflect.getFullName
import app.reflect.names
import app.scope.NullScope
import app.util.Pair
import app.util.Result
import app.util.Version
import app.view.RequestInsetsOnAttachListener
import app.view.blendColor
import app.view.isClipped
import app.view.nextPowerOfTwo
import app.view.toLevel
import collection.LinearProbeSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.SkipCallbackExecutor
import retrofit2.internal.Invocation
import retrofit2.internal.SkipCallbackExecutorImpl
import retrofit2.internal.TypeLabels
import retrofit2.internal.TypeNames

// The documented rules of the small helpers kept in the build.
@RunWith(RobolectricTestRunner::class)
class KeptHelpersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @SkipCallbackExecutor
    fun annotated() {
    }

    @Test
    fun valueTypes() {
        // Version packs 8 bits a component and orders by the packed value.
        assertEquals(66846, Version(1, 5, 30).hashCode())
        assertTrue(Version(1, 5, 30) > Version(1, 4, 255))
        // The major component outweighs everything below it: 2.0.0 is greater than 1.255.255.
        assertTrue(Version(2, 0, 0) > Version(1, 255, 255))
        assertEquals(Version.DEFAULT_VERSION, Version(1, 5, 30))
        // 256 needs 9 bits, so it is rejected.
        assertThrows(IllegalArgumentException::class.java) { Version(256, 0, 0) }
        // Pair compares its components, whatever their declared types.
        assertEquals(Pair<Any, Any>(1, "a"), Pair(1, "a"))
        assertEquals(Pair(1, "a").hashCode(), Pair(1, "a").hashCode())
        // Null components hash as 0.
        assertEquals(0, Pair(null, null).hashCode())
        // Order matters: (1, "a") and ("a", 1) are different.
        assertNotEquals(Pair(1, "a"), Pair("a", 1))
        // Result gives the exception of a Failure only.
        val e = IllegalStateException()
        assertSame(e, Result.exceptionOrNull(Result.Failure(e)))
        assertNull(Result.exceptionOrNull("value"))
        // getFullName gives the qualified name and caches it.
        assertEquals("java.lang.String", String::class.getFullName())
        // After the first call, the cache holds the class's name.
        assertEquals("java.lang.String", names[String::class])
        // Every NullScope is equal to every other.
        assertEquals(NullScope(), NullScope())
        assertEquals(0, NullScope().hashCode())
        assertNotEquals(NullScope(), Any())
    }

    @Test
    fun linearProbeSet() {
        val set = LinearProbeSet<Any>()
        assertTrue(set.add(1))
        // add returns whether the element was new; a duplicate gives false.
        assertFalse(set.add(1))
        // The 12th element reaches 75 % of 16 slots: the table doubles and keeps every element.
        (2..12).forEach { assertTrue(set.add(it)) }
        // The threshold is 75 % of capacity: 12 of 16, then 24 of 32 after doubling. The mask is
        // always one less than the capacity.
        assertEquals(32, set.table.size)
        assertEquals(31, set.mask)
        assertEquals(24, set.threshold)
        (1..12).forEach { assertFalse(set.add(it)) }

        // Two colliding elements: removing the first moves the second back into its home slot.
        val probe = LinearProbeSet<Any>()
        // home is the slot that 100 mixes to. other is the first value from 101 up that mixes to
        // the same slot, so it must probe into the next one.
        val home = LinearProbeSet.mixHash(100.hashCode()) and probe.mask
        val other = (101..10_000).first { LinearProbeSet.mixHash(it) and probe.mask == home }
        probe.add(100)
        probe.add(other)
        // Removing at home moves other back from the next slot: the call returns true, the next
        // slot ends empty and size drops to 1.
        assertTrue(probe.shiftAfterRemoval(home, probe.table, probe.mask))
        assertEquals(other, probe.table[home])
        assertNull(probe.table[(home + 1) and probe.mask])
        assertEquals(1, probe.size)
    }

    @Test
    fun viewUtilsFunctions() {
        // nextPowerOfTwo rounds up and maps 0 to 1: 5 gives 8, 17 gives 32, and 8 stays 8.
        assertEquals(listOf(1, 1, 8, 8, 32), listOf(0, 1, 5, 8, 17).map { nextPowerOfTwo(it) })
        // toLevel gives 0 → 1 and 4 → 5, while 5 and -1 both give 1.
        assertEquals(listOf(1, 5, 1, 1), listOf(0, 4, 5, -1).map { it.toLevel() })
        // An even blend: 255·0.5 = 127.5 becomes 0x7F per channel, and alpha stays 0xFF. A ratio
        // of 1 gives the second colour and 0 the first.
        assertEquals(0xFF7F7F7F.toInt(), blendColor(Color.WHITE, Color.BLACK, 0.5f))
        assertEquals(Color.BLACK, blendColor(Color.WHITE, Color.BLACK, 1f))
        assertEquals(Color.WHITE, blendColor(Color.WHITE, Color.BLACK, 0f))

        // A view is clipped when part of it lies outside its parent, wherever it stands.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        // This view sits fully inside at 50, 50; the 100000 px view cannot fit in the window.
        val inside = View(activity).also { parent.addView(it, FrameLayout.LayoutParams(10, 10).apply { setMargins(50, 50, 0, 0) }) }
        val wider = View(activity).also { parent.addView(it, FrameLayout.LayoutParams(100_000, 10)) }
        // Runs layout so both views have bounds before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(inside.isClipped())
        assertTrue(wider.isClipped())
    }

    @Test
    fun retrofitFragments() {
        val args = mutableListOf<Any>(1, "a")
        // args changes after the Invocation is built. The expected string includes 2, so the
        // invocation must show the list's current content.
        val invocation = Invocation(String::class.java.getMethod("length"), args)
        args.add(2)
        assertEquals("java.lang.String.length() [1, a, 2]", invocation.toString())
        // The simple name is written twice, after the prefix and again before the suffix.
        assertEquals("xList must include generic type (e.g., List<String>)",
            TypeNames.appendTypeNames(List::class.java, StringBuilder("x"), " must include generic type (e.g., ", "<String>)"))
        // Plain concatenation with Class.toString, which adds the "class " prefix.
        assertEquals("Fooclass java.lang.String", TypeLabels.concatWithType("Foo", String::class.java))
        val real = javaClass.getMethod("annotated").getAnnotation(SkipCallbackExecutor::class.java)!!
        // Checked both ways, with matching hashCode and toString. A hand-made instance must follow
        // java.lang.annotation.Annotation's equality rules for the JDK's instance to accept it.
        assertEquals(SkipCallbackExecutorImpl.INSTANCE, real)
        assertEquals(real, SkipCallbackExecutorImpl.INSTANCE)
        assertEquals(real.hashCode(), SkipCallbackExecutorImpl.INSTANCE.hashCode())
        assertEquals(real.toString(), SkipCallbackExecutorImpl.INSTANCE.toString())
    }

    @Test
    fun insetsAreRequestedOnTheFirstAttachOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        var requests = 0
        val view = object : View(activity) {
            override fun requestApplyInsets() {
                requests++
                super.requestApplyInsets()
            }
        }
        view.addOnAttachStateChangeListener(RequestInsetsOnAttachListener())
        // The listener is still registered at the second attach, so a count of 1 means it ignores
        // attaches after the first.
        parent.addView(view)
        parent.removeView(view)
        parent.addView(view)
        assertEquals(1, requests)
    }
}
