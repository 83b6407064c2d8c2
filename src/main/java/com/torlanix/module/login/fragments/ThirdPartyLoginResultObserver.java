/*
 * Receives the third-party register-status response and acts on its return code, reaching the
 * fragment through the click listener that created it. Each response first hides the loading
 * indicator. Four codes then lead to different steps: finishing the login through
 * AfterLoginHelper, routing to phone verification, showing a password error dialog, or showing the
 * server's message in a dialog.
 */
package com.torlanix.module.login.fragments;

import android.content.Context;

import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.nineyirouter.RouterHelper;

import app.handlers.StringResources;

import dialog.DialogHelper;

import app.globalization.LoadingDialog;

import login.StringResource;

import brivanor.rx.AfterLoginHelper;

import loginregister.LoginRegisterType;

import app.navigation.ThirdPartyPhoneVerifyArgs;

import routes.RouteNames;

import rxutil.SimpleDisposableObserver;

public final class ThirdPartyLoginResultObserver extends SimpleDisposableObserver {

	public final ThirdPartyLoginClickListener clickListener;

	public ThirdPartyLoginResultObserver(ThirdPartyLoginClickListener clickListener) {
    	super();
		this.clickListener = clickListener;
	}

	@Override
	public final void onNext(Object obj) {
    	LoginThirdPartyReturnCode model = (LoginThirdPartyReturnCode) obj;
		AbstractLoginFragment.getLoadingIndicator().hide();
		// The constant comes first in each equals, so a null return code matches no branch; any
		// code other than these four leaves the screen with only the indicator hidden.
		if ("API3201".equals(model.getReturnCode())) {
			// A new loading dialog goes to AfterLoginHelper, together with the shop id,
			// disposables and session id held by the fragment.
			LoadingDialog loadingDialog = new LoadingDialog(clickListener.fragment.requireContext()).show();
			new AfterLoginHelper(clickListener.fragment.getActivity(), clickListener.fragment.shopId, clickListener.fragment.disposables)
					.handleLoginResult(loadingDialog, LoginRegisterType.ThirdPartyLogin, clickListener.fragment.sessionId);
		} else if ("API3202".equals(model.getReturnCode())) {
			// The response token is the only data passed to the phone-verify screen, wrapped in
			// its route arguments.
			String token = model.getData().getToken();
			RouteMeta routeMeta = RouterHelper.Router.build(RouteNames.routingLoginThirdPartyPhoneVerifyFragment);
			routeMeta.withArguments(new ThirdPartyPhoneVerifyArgs(token));
			AbstractLoginFragment.prepareRoute(routeMeta);
			routeMeta.navigate(clickListener.fragment.requireActivity(), null);
		} else if ("API3203".equals(model.getReturnCode())) {
			Context context = clickListener.fragment.getActivity();
			String text = clickListener.fragment.getString(StringResource.login_thirdparty_account_password_err);
			DialogHelper.showDialog(context, new PasswordErrorDialogListener(), null, "", text, context.getString(StringResources.ok), context.getString(StringResources.cancel));
		} else if ("API3209".equals(model.getReturnCode())) {
			DialogHelper.showSimpleDialog(clickListener.fragment.getActivity(), model.getMessage(), new MessageDialogListener());
		}
	}
}
