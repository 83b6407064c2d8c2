package router

import android.app.Activity
import android.os.Bundle
import navargs.ArgsLazy

/** This screen's arguments of type T, read from its intent's extras on first use. */
inline fun <reified T : Any> Activity.getExtrasProvider(): Lazy<T> = ArgsLazy(T::class) { intent.extras ?: Bundle() }
