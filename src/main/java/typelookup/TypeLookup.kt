package typelookup

import kotlin.reflect.KClass
import typeinfo.TypeInfo

/** The [TypeInfo] of type. */
fun findTypeInfo(type: KClass<*>): TypeInfo? = TypeInfo(type)
