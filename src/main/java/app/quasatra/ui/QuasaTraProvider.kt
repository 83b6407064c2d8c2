package app.quasatra.ui

/** The design-cloud pages' app: what they need to know of the member. */
object QuasaTraProvider {
    class App {
        val memberManager = MemberManager()
    }

    /** The member id design-cloud pages load member data for; empty when signed out. */
    class MemberManager {
        var memberId = ""
            private set

        fun updateMemberId(id: String) {
            memberId = id
        }
    }

    private val app = App()

    @JvmStatic
    fun getApp(): App = app
}
