/*
 * Pairs an auth field type with whether it is in use. Two wrappers are equal only when both
 * fieldName and isUsing match.
 */
package app.login.password

import com.torlanix.data.model.login.AuthFieldType

class MultiAuthFieldWrapper(
    val fieldName: AuthFieldType,
    val isUsing: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiAuthFieldWrapper) return false

        if (fieldName != other.fieldName) return false
        if (isUsing != other.isUsing) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fieldName.hashCode()
        // Uses the usual 31-multiplier combine over the same two properties that equals compares,
        // so the two stay consistent.
        result = 31 * result + isUsing.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiAuthFiledWrapper(fieldName=$fieldName, isUsing=$isUsing)"
    }
}
