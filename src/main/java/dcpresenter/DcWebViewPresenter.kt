package dcpresenter

import app.helper.FavoriteHelper
import com.torlanix.activity.NyBaseActionBarActivity

/** What the design-cloud web page asks of its screen: favourites it adds, and links it opens from there. */
class DcWebViewPresenter(val activity: NyBaseActionBarActivity) : FavoriteHelper(activity)
