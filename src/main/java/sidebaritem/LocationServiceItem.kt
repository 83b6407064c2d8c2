package sidebaritem

import android.os.Bundle
import app.handlers.StringResources

/** The row of store check-in and reservation. */
class LocationServiceItem(bundle: Bundle) : SidebarLinkItem(StringResources.sidebar_item_location_service, "LocationService", bundle)
