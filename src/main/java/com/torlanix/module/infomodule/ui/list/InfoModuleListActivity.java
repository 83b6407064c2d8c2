/*
 * Hosts the info-module list fragment: createContentFragment reads the type and action-bar title
 * extras from the launching intent and copies them, under the same keys, into the new fragment's
 * arguments. A missing extra is read as null by Bundle.getString and is passed on as null.
 */
package com.torlanix.module.infomodule.ui.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bundle.holder.BundleWrapper;

import com.torlanix.activity.NyBaseContentFragmentActivity;

public class InfoModuleListActivity extends NyBaseContentFragmentActivity {

	@Override
	public final Fragment createContentFragment() {
		Bundle bundle = getIntent().getExtras();
		BundleWrapper bundleWrapper = new BundleWrapper(bundle);
		String type = bundleWrapper.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type");
		String actionbarTitle = bundleWrapper.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle");

		Fragment f = new InfoModuleListFragment();
		BundleWrapper.Builder builder = new BundleWrapper.Builder();
		builder.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type", type);
		builder.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
				actionbarTitle);
		f.setArguments(builder.bundle);
		return f;
	}
}
