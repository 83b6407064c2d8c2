/*
 * Plain enum of sign-in methods whose constants carry no values of their own.
 */
package com.torlanix.base.config

/** How a member signs in: the shop's phone and password, Facebook, LINE, or the shop's own third-party account. */
enum class LoginType {
    Torlanix,
    Facebook,
    Line,
    ThirdParty,
}
