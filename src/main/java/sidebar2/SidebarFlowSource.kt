package sidebar2

import io.reactivex.Observable

/** The drawer query's answers, read into the drawer's data. */
class SidebarFlowSource(val observable: Observable<SidebarDataImpl>)
