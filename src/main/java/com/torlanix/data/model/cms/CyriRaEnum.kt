/*
 * Constant names must match the CMS BFF's spellings exactly, because renaming one changes the
 * string it matches.
 */
package com.torlanix.data.model.cms

/** The CMS module types the app reads through CyriRaMapper, by the CMS BFF's names. */
enum class CyriRaEnum {
    HeaderA, HeaderB,
    BannerA, BannerB, BannerC, BannerD, BannerE, BannerF,
    ProductA, ProductB, ProductC,
    BlogA, BlogB,
    ActivityA, ActivityB,
    BoardA,
    QuickEntryA,
    SearchA,
    BuyAgainProductA,
    CateringReservation, CateringReservationOrders,
    ThirdPartyA,
}
