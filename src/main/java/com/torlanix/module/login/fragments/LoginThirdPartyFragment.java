/*
 * Third-party account login form: onAttach takes the shop id from the login config, and
 * onCreateView inflates the account and password inputs, hides the keyboard while the form
 * scrolls, and gives the login button a ThirdPartyLoginClickListener together with the
 * activity-scoped sign-in view model. That listener and ThirdPartyLoginResultObserver read the
 * inputs, shop id and session id directly from these public fields. The forget-password link only
 * opens a dialog.
 */
package com.torlanix.module.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import analytics.Analytics;

import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.ui.LoginScrollView;

import app.handlers.StringResources;

import dialog.DialogHelper;
import dialog.KeyboardUtil;

import login.LoginIds;
import login.LoginLayouts;
import login.SocialSignInRegisterState;
import login.StringResource;

import loginconfig.LoginConfig;
import loginconfig.LoginConfigHolder;

/**
 * 第三方登入
 */

public class LoginThirdPartyFragment extends AbstractLoginFragment {

    public CustomInputTextLayout accountInput;
    public CustomInputTextLayout passwordInput;
    public Button loginButton;
    public int shopId;
    /**
     * Read once when the fragment object is constructed, so every login started from this fragment
     * passes that same analytics session id on to AfterLoginHelper.
     */
    public final String sessionId = Analytics.Companion.getSessionId();

    @Override
    public final void onAttach(Context context) {
        // Read before super.onAttach, so the shop id is set before any base-class attach logic
        // runs.
        this.shopId = ((LoginConfig) LoginConfigHolder.config).shopId;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LoginLayouts.login_shopown_fragment, container, false);
        accountInput = view.findViewById(LoginIds.login_ownshop_account);
        passwordInput = view.findViewById(LoginIds.login_ownshop_password);
        passwordInput.setPasswordMode();
        passwordInput.enablePasswordToggle();
        loginButton = view.findViewById(LoginIds.login_ownshop_loginbtn);

        // Hide the keyboard of both inputs while the form scrolls
        LoginScrollView loginScrollView = view.findViewById(LoginIds.login_ownshop_scrollview);
        loginScrollView.setOnScrollListener(() -> {
            KeyboardUtil.hideKeyboard(activity, accountInput);
            KeyboardUtil.hideKeyboard(activity, passwordInput);
        });

        // Scoped to the activity, so the login type that the click listener sets on it is seen by
        // any other fragment of the same activity that asks for this view model.
        SocialSignInRegisterState viewModel = new ViewModelProvider(requireActivity()).get(SocialSignInRegisterState.class);

        loginButton.setOnClickListener(new ThirdPartyLoginClickListener(this, viewModel));

        // Opens a dialog with the forget-password text and an OK label, handled by
        // ForgetPasswordDialogListener; no login request is made here.
        view.findViewById(LoginIds.id_login_ownshop_forgetpassword).setOnClickListener(v -> {
            Context context = getActivity();
            DialogHelper.showDialog(context,
                    new ForgetPasswordDialogListener(),
                    null, "", getString(StringResource.login_thirdparty_forget_password), getString(StringResources.ok), "");
        });
        return view;
    }
}
