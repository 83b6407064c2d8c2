package brivanor

/** What the member zone's digital collectibles entry does, under the name the member zone gives it: opens the NFT list. */
internal typealias NftEntranceClickAction = OpenVirtualProductAction

/** What opens the NFT list holds the member zone's context: its item factory. */
typealias TransferResult = BrivaNorItemFactory
