package loginconfig

/** The sign-in screens' setting: the shop they sign in to (loginType holds its id). */
class LoginConfig(@JvmField val loginType: Int)
