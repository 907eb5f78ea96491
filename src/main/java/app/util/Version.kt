/*
 * Holds a three-part version where each part fits in one byte. The parts are packed into one int,
 * so ordering, equality and hashing all work on that single value.
 */
package app.util

class Version(major: Int, minor: Int, patch: Int) : Comparable<Version> {
    val major: Int
    val minor: Int
    val patch: Int
    private val packed: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) { "Version components are out of range: $major.$minor.$patch" }
        this.major = major
        this.minor = minor
        this.patch = patch
        // For example, 1.5.30 packs to 65536 + 1280 + 30 = 66846; the 0..255 check keeps the parts
        // from overlapping.
        packed = major shl 16 or (minor shl 8) or patch
    }

    /**
     * The packed value stays within 0..16777215, so this subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = packed - other.packed

    override fun equals(other: Any?): Boolean = other is Version && packed == other.packed

    override fun hashCode(): Int = packed

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val DEFAULT_VERSION = Version(1, 5, 30)
    }
}
