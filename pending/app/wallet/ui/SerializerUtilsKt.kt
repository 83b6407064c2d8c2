/*
 * Shows a dialog without letting an IllegalStateException escape, and resolves values of type
 * bw.e_2 from a module, a KClass or a KType. Each lookup tries one source and falls back to
 * another when the first gives null.
 */
package app.wallet.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.payments91app.sdk.wallet.ExceptionEvent
import java.util.ArrayList
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

fun showDialogSafely(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
    try {
        dialog.show(manager, tag)
    } catch (e: IllegalStateException) {
        WalletEvents.post(ExceptionEvent(e))
        e.printStackTrace()
    }
}

fun contextualSerializerOrThrow(module: iw.d_2, kClass: KClass<*>): bw.e_2<*> {
    // With no type arguments given, a null from module.b falls back to fw.x1_2.d for the same
    // class.
    return module.b(kClass, emptyList()) ?: fw.x1_2.d(kClass)
}

fun shouldUseNullableSerializer(
    kClass: KClass<Any>,
    serializers: ArrayList<bw.e_2<Any?>>,
    elementClassifierIfArray: () -> KClassifier?,
): bw.e_2<*>? {
    // The match is on the exact class. Collections and arrays read serializers[0]; maps, entries
    // and pairs read indexes 0 and 1; Triple reads 0 to 2. A shorter list throws
    // IndexOutOfBoundsException.
    val result: bw.e_2<*>? =
        if (kClass == Collection::class || kClass == List::class || kClass == MutableList::class || kClass == ArrayList::class) {
            fw.f_2(serializers[0])
        } else if (kClass == HashSet::class) {
            fw.r0_2(serializers[0])
        } else if (kClass == Set::class || kClass == MutableSet::class || kClass == LinkedHashSet::class) {
            fw.d1_2(serializers[0])
        } else if (kClass == HashMap::class) {
            fw.p0_2(serializers[0], serializers[1])
        } else if (kClass == Map::class || kClass == MutableMap::class || kClass == LinkedHashMap::class) {
            fw.b1_2(serializers[0], serializers[1])
        } else if (kClass == Map.Entry::class) {
            fw.i1_2(serializers[0], serializers[1])
        } else if (kClass == Pair::class) {
            fw.t1_2(serializers[0], serializers[1])
        } else if (kClass == Triple::class) {
            fw.q2(serializers[0], serializers[1], serializers[2])
        } else if (kClass.java.isArray) {
            // Arrays are built from the classifier of their element type
            @Suppress("UNCHECKED_CAST")
            val elementClass = elementClassifierIfArray() as KClass<Any>
            fw.g2_2(elementClass, serializers[0])
        } else {
            null
        }
    if (result != null) return result

    val count = serializers.toTypedArray()

    // Any unmatched class gets every entry, spread as varargs.
    return fw.w1_2.a(kClass, *count)
}

fun classSerializerOrNull(kClass: KClass<Any>): bw.e_2<*>? {
    // Looks the class up in fw.f2.a only when fw.w1_2.a returns null.
    return fw.w1_2.a(kClass) ?: fw.f2.a[kClass]
}

fun serializerForTypeArgumentOrThrow(module: iw.d_2, type: KType): bw.e_2<Any?> {
    return bw.u_2.a(module, type, true) ?: fw.x1_2.d(fw.x1_2.c(type))
}

fun serializersForParameters(
    module: iw.d_2,
    types: List<KType>,
    failOnMissingTypeArgSerializer: Boolean,
): ArrayList<bw.e_2<Any?>>? {
    if (!failOnMissingTypeArgSerializer) {
        return types.mapTo(ArrayList(types.size)) {
            // The return leaves the whole function, so one unresolved type makes the result null
            // rather than a shorter list.
            bw.u_2.a(module, it, false) ?: return null
        }
    } else {
        return types.mapTo(ArrayList(types.size)) {
            serializerForTypeArgumentOrThrow(module, it)
        }
    }
}
