/*
 * AutoService registers this class as an AppLifecycleHook service provider. init builds the
 * module's DI component and stores it in a shared holder. The two getters report fragment class
 * names so other modules can create them by name.
 */
package app.infomodule.setup

import android.app.Application
import app.infomodule.di.InfoModuleComponent
import app.infomodule.di.InfoModuleComponentHolder
import app.module.AppLifecycleHook
import app.module.info.InfoModuleProvider
import com.google.auto.service.AutoService
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment

@AutoService(AppLifecycleHook::class)
class InfoModuleInitializer : InfoModuleProvider {
    public override fun init(context: Application) {
        // Overwrites any earlier component, so every init call installs a fresh instance.
        InfoModuleComponentHolder.component = InfoModuleComponent()
    }

    /**
     * Returns the fully qualified Java class name.
     */
    public override fun getListFragmentName(): String {
        return InfoModuleListFragment::class.java.getName()
    }

    override fun getRecommendFragmentName(): String {
        return InfoModuleRecommendFragment::class.java.getName()
    }
}
