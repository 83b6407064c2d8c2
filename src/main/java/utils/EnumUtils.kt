package utils

/** The constant of values named name; null when none is (or name is null). */
fun <T : Enum<T>> enumValueOrNull(name: String?, values: Array<T>): T? = values.firstOrNull { it.name == name }
