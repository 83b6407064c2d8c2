/*
 * Holds two flags that the confirm listener sets from Line register return codes.
 */
package social.signin

data class SocialChecksum(val isSmsOutOfLimit: Boolean = false, val isOpenFlow: Boolean = false)
