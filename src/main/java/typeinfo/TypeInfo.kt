package typeinfo

import kotlin.reflect.KClass

/** What the app knows of a type: its class. */
data class TypeInfo(val type: KClass<*>)
