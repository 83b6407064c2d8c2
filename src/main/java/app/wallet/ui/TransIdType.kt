package app.wallet.ui

/** What a transaction popup's id names: the wallet server's transaction. */
enum class TransIdType { TransactionId }
