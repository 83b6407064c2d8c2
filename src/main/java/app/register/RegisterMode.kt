package app.register

/** How the member registered: with the shop's own account (Normal) or through a third party. */
enum class RegisterMode { Normal, ThirdParty }
