/*
 * Wraps one BarcodeData as widgetAction, and as a data class its equality and copy compare that
 * value.
 */
package app.handlers

import com.torlanix.utils.BarcodeData

data class WidgetActionDialogState(val widgetAction: BarcodeData)
