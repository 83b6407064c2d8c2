package loginconfig

/** The sign-in screens' setting: the shop they sign in to. */
class LoginConfig(@JvmField val shopId: Int)
