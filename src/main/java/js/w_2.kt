package js

/** List helpers of the product cards. */
object w_2 {
    /** A list of element, empty when it is null. */
    @JvmStatic
    fun <T : Any> h(element: T?): List<T> = listOfNotNull(element)
}
