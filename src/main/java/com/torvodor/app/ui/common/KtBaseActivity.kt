/*
 * Hosts settings-style screens in a navigation host under a toolbar, with a fixed font scale and a
 * themed status bar. onCreate inflates the data-bound layout and makes its toolbar the action bar.
 * When the launching intent carries a navGraph resource, onCreate loads that graph into the host's
 * NavController. The most recently created instance is kept in the companion object.
 */
package com.torvodor.app.ui.common

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import unnamed.ActivityBindingBase
import com.torvodor.app.ui.common.BaseActivity
import unnamed.DispatchingClickListener2

class KtBaseActivity : BaseActivity() {
    lateinit var binding: ActivityBindingBase
    lateinit var navController: NavController

    /** The toolbar set as this activity's action bar. */
    val actionBarToolbar: Toolbar?
        get() = binding.toolbarLayout.toolbar

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
// override font size to the original font size
        val originalConf: Configuration? = newBase?.resources?.configuration
        // A fontScale of 1 means the user's system font size setting does not scale this
        // activity's resources.
        val overrideConf = Configuration(originalConf)
        overrideConf.fontScale = 1f;
        applyOverrideConfiguration(overrideConf)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            // Clearing and then adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS leaves it set, and
            // statusBarColor only takes effect with that flag on and FLAG_TRANSLUCENT_STATUS off.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = getColor(R.color.theme_primary_dark)
        }

        val defaultComponent = DataBindingUtil.getDefaultComponent()
        // lifecycleOwner lets lifecycle-aware bindings update.
        binding = DataBindingUtil.setContentView<ActivityBindingBase>(this, R.layout.activity_ktbase,
            defaultComponent
        ).apply { lifecycleOwner = this@KtBaseActivity }
        setSupportActionBar(binding.toolbarLayout.toolbar)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.settings_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Without the extra, takeIf yields null, so let receives null and the default graph stays.
        // With the extra, the start destination is navigated to a second time and the added entry
        // is popped, leaving a single start entry.
        intent.extras?.takeIf { it.containsKey("navGraph") }?.getInt("navGraph").let {
            if (it != null) {
                navController.setGraph(it)
                navController.navigate(navController.graph.startDestination, null)
                navController.popBackStack()
            }
        }

        // Each new create overwrites this, so it refers to the most recently created instance.
        instance = this

        App.appComponent
    }

    fun setupToolbar() {
        supportActionBar?.apply {
            setDefaultDisplayOptions()
            setDisplayHomeAsUpEnabled(true)
        }
        // The navigation icon dispatches its clicks through DispatchingClickListener2, built with
        // this activity.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(DispatchingClickListener2(20, this))
    }

    companion object {
        @JvmField
        var instance: KtBaseActivity? = null
    }

}
