package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

/**
 * Wraps a card code in a StoredValueWallet and posts it to the fragment's view model stored-value
 * wallet event.
 */
internal class PostCardCodeLambda(private val fragment: MemberCardManagerFragment) :
    (String) -> Unit {
    override operator fun invoke(cardCode: String) {
        fragment.viewModel.storedValueWalletEvent.postValue(StoredValueWallet(cardCode))
    }
}
