/*
 * Maps the extensions code of the first error body to a display code exception for the given page.
 * The no-data code gives BFF 201/01, the error code gives 201/02, and any other code, a missing
 * code, or a null or empty list gives null.
 */
package category.salepagelist

import com.torlanix.base.retrofit.DisplayCodeException
import h0.ErrorBody
import s5.DisplayCode

fun List<ErrorBody>?.toDisplayException(page: DisplayCode.Page): DisplayCodeException? {
    // The cast throws if the code is present but is not a String.
    val code = this?.firstOrNull()?.extensions?.get("code") as String?
    if (code != null) {
        if (code == "SHOP_CATEGORY_SALEPAGELIST_NOT_DATA") {
            return DisplayCodeException(DisplayCode.createDisplayCode(DisplayCode.Platform.BFF, "201", "01", page))
        } else if (code == "SHOP_CATEGORY_SALEPAGELIST_ERROR") {
            return DisplayCodeException(DisplayCode.createDisplayCode(DisplayCode.Platform.BFF, "201", "02", page))
        }
    }
    return null
}
