/*
 * Builds the sidebar and navigation view models for ViewModelProvider, passing each the
 * dependencies it takes from this factory. An unrecognised class throws IllegalArgumentException.
 */
package app.navigationpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.renrovex.PromotionSpHelper
import app.prefs.Prefs
import sidebar2.SidebarRepo

class MultiLayerViewModelFactory(
    private val repo: SidebarRepo,
    private val promotionSPHelper: PromotionSpHelper,
    private val prefs: app.prefs.Prefs,
    private val multiLayerListGenerator: MultiLayerListGenerator
) :
    ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because a branch only runs when the class it builds is assignable
     * to modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tested in order, so a requested supertype matches the first listed view
        // model it is assignable from.
        return when {
            modelClass.isAssignableFrom(SidebarViewModel::class.java) -> SidebarViewModel(
                repo,
                promotionSPHelper,
                prefs
            )
            modelClass.isAssignableFrom(MultiLayerNavigationViewModel::class.java) -> {
                MultiLayerNavigationViewModel(
                    repo,
                    multiLayerListGenerator
                )
            }
            modelClass.isAssignableFrom(MultiLayerContentViewModel::class.java) -> {
                MultiLayerContentViewModel(
                    repo
                )
            }
            else -> {

                throw IllegalArgumentException("Unknown ViewModel class")
            }
        } as T
    }
}
