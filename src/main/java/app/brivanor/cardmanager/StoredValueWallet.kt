package app.brivanor.cardmanager

/**
 * Data class representing a stored-value wallet.
 *
 * @property cardCode The card code of the stored-value wallet.
 */
data class StoredValueWallet(val cardCode: String)
