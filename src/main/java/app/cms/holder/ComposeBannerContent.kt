/*
 * Draws the member card block with Compose: a full-width area in the block's background colour
 * holds a rounded dark card. The member flags decide at composition which content the card shows.
 * A signed-in member sees their name and member code read from the profile. A guest sees an
 * invitation and a button that opens the login page through the router.
 */
package app.cms.holder

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cms.item.CmsComposeItem
import app.handlers.StringResources
import com.torlanix.nineyirouter.RouterHelper
import member.FeatureFlags as MemberFlags
import member.MemberProfile
import routes.RouteNames

/** The member card block's content: the signed-in member's card, or a guest's invitation to sign in. */
internal fun ComposeBannerContent(item: CmsComposeItem): @Composable () -> Unit = { MemberCardBanner(item) }

@Composable
private fun MemberCardBanner(item: CmsComposeItem) {
    val context = LocalContext.current
    // Without a space info or colour, the block is white. A colour string that Color.parseColor
    // cannot read throws while composing.
    val background = item.spaceInfo?.backgroundColor?.let { ComposeColor(Color.parseColor(it)) } ?: ComposeColor.White
    Column(Modifier.fillMaxWidth().background(background).padding(horizontal = 10.dp, vertical = 5.dp)) {
        Column(
            Modifier.fillMaxWidth()
                .background(ComposeColor(0xFF37474F), RoundedCornerShape(8.dp))
                .padding(16.dp),
        ) {
            Text(stringResource(StringResources.cms_member_card_title), color = ComposeColor.White, fontSize = 14.sp)
            if (MemberFlags.isLoggedIn()) {
                // The profile is created anew on each composition of this branch.
                val profile = MemberProfile(context)
                Text(profile.getMemberFullName(), color = ComposeColor.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // The member code comes from the profile's preferences; a missing value shows as
                // empty text.
                Text(profile.preferences.getString("com.login.member.member.code", "").orEmpty(), color = ComposeColor.White, fontSize = 14.sp)
            } else {
                Text(stringResource(StringResources.cms_member_card_guest), color = ComposeColor.White, fontSize = 16.sp)
                // The route is built and navigated only when the button is tapped, using the
                // composition's context.
                Button(onClick = { RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null) }) {
                    Text(stringResource(StringResources.cms_member_card_sign_in))
                }
            }
        }
    }
}
