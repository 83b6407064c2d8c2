package coupon.transfer.model

/** A country of the phone number's country list: dialling code ("886"), alias ("TW"), names, whether it is chosen. */
data class CountryItem(
    val id: Int,
    val displayCountryCode: String,
    val aliasCode: String,
    val englishName: String,
    val name: String,
    val countryCode: String,
    val isSelected: Boolean,
)
