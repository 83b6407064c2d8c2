package app.productcard

import typeinfo.TypeInfo
import typelookup.findTypeInfo

import java.math.BigDecimal

//<editor-fold desc="Hashing">
/**
 * 雜湊：
 * 對指定的 [Int] [result] 與 [BigDecimal.hashCode] 算出雜湊值。
 */
fun hashDecimal(decimal: BigDecimal, result: Int, factor: Int): Int {
    // Folds the decimal into the running hash; BigDecimal hashCode depends on scale, so 1.0 and
    // 1.00 differ.
    return (result + decimal.hashCode()) * factor
}

/**
 * 型別資訊：
 * 由 [Class] [type] 轉成 KClass 後取得對應的 [TypeInfo]，不可為 null。
 */
fun typeInfoOf(type: Class<*>): TypeInfo = findTypeInfo(type.kotlin)!!
//</editor-fold>
