package app.navigationpage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import sidebar.SidebarItem
import sidebar2.SidebarFlow

/** The drawer query's answers as the multi-layer drawer's first layer. */
class SidebarDataFlow(
    source: SidebarFlow,
    viewModel: MultiLayerNavigationViewModel,
    isRequireLogin: Boolean,
    isBindMan: Boolean,
) : Flow<List<SidebarItem>> by source.source.observable.asFlow().map({ viewModel.listGenerator.generate(it, isRequireLogin, isBindMan) })
