/*
 * Calls a one-argument function after Kotlin's parameter null checks, so a null function or
 * argument throws an exception naming that parameter before anything runs; value itself is never
 * checked and may be null.
 */
package androidx.media3.common

/**
 * The app's own adapter of a Kotlin function to an RxJava function (under a library package name):
 * it checks the function and its argument for null, named as Kotlin's parameter checks name them,
 * and applies the function to the value.
 */
object i2_2 {
    @JvmStatic
    fun a(function: Function1<Any?, Any?>?, functionName: String, argument: Any?, argumentName: String, value: Any?): Any? {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, functionName)
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argument, argumentName)
        return function!!.invoke(value)
    }
}
