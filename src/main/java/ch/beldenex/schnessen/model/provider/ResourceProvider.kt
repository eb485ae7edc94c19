package ch.beldenex.schnessen.model.provider

/**
 * Provides access to application resources (e.g. strings, dimensions, arrays).
 */
interface ResourceProvider {
    /**
     * Returns the color for the given color resource.
     */
    fun getColor(resId: Int): Int
    /**
     * Returns the localized string for the given resource ID.
     */
    fun getString(resId: Int): String
    /**
     * Returns the localized string with format arguments applied.
     */
    fun getString(resId: Int, vararg params: Any): String
    /**
     * Returns the pixel dimension for the given dimension resource ID.
     */
    fun getDimensionPixelSize(resId: Int): Int
    /**
     * Returns the integer array for the given resource ID.
     */
    fun getIntArray(resId: Int): IntArray
    /**
     * Returns the boolean value for the given resource ID.
     */
    fun getBoolean(resId: Int): Boolean
    /**
     * Returns the resource ID array for the given resource ID.
     */
    fun getResourceIdArray(resId: Int): IntArray
    /**
     * Returns the string array for the given resource ID.
     */
    fun getStringArray(resId: Int): Array<String>
}
