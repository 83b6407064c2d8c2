/*
 * Sets the MemberBindCardFragment tag and AddStack back-stack mode for the bind-card fragment.
 */
package app.brivanor.cardmanager

import fragmentinfo.FragmentConfigBuilder

val BindCardFragmentConfig: (FragmentConfigBuilder) -> Unit = {
    it.tag = "MemberBindCardFragment"
    it.backStackMode = FragmentConfigBuilder.FragmentBackStackMode.AddStack
}
