/*
 * Handles the third-party login button: it shows the loading indicator, marks the shared view
 * model's login type as third party, and sends the typed account and password to the
 * register-status API, with ThirdPartyLoginResultObserver subscribed to the result.
 */
package com.torlanix.module.login.fragments;

import android.view.View;

import com.torlanix.base.config.LoginType;
import com.torlanix.retrofit.TorlaNixApiClient;

import login.SocialSignInRegisterState;

import brivanor.rx.BrivaNorView;

public final class ThirdPartyLoginClickListener implements View.OnClickListener {

     	public final SocialSignInRegisterState viewModel;
        public final LoginThirdPartyFragment fragment;

        public ThirdPartyLoginClickListener(LoginThirdPartyFragment fragment, SocialSignInRegisterState viewModel) {
            this.fragment = fragment;
            this.viewModel = viewModel;
        }
    
        @Override
        public final void onClick(View view) {
            AbstractLoginFragment.getLoadingIndicator().show();
            viewModel.setLoginType(LoginType.ThirdParty);
            String account = fragment.accountInput.getText();
            String password = fragment.passwordInput.getText();
            BrivaNorView brivaNorView = AbstractLoginFragment.getLoginSession().brivaNorView;
            // Sent as -1 when the login session has no BrivaNorView; otherwise that view's item
            // count goes with the request.
            int n = -1;
            if (brivaNorView != null) {
                n = brivaNorView.getItemCount();
            }
            ThirdPartyLoginClickListener innerFragment = this;
            // The subscription is registered through the fragment's addDisposable; the observer
            // hides the loading indicator when a result arrives.
            fragment.addDisposable(TorlaNixApiClient.getThirdpartyMemberRegisterStatus(account, password, n)
                    .subscribeWith(new ThirdPartyLoginResultObserver(innerFragment)));
        }
    }
