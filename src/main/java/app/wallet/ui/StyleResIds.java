/*
 * Six non-final static int style ids, listed out of numeric order; the two Theme_Payments_Wallet
 * entries hold adjacent values 2132017922 and 2132017923.
 */
package app.wallet.ui;

/**
 * Style resource ids of the wallet UI.
 */
public final class StyleResIds {
    public static int Theme_Payments_Wallet = 2132017922;

    public static int Theme_Payments_Wallet_Parent = 2132017923;

    public static int SwitchTheme = 2132017691;

    public static int CustomDialogFragment = 2132017457;

    public static int CustomBottomSheetDialogFragment = 2132017456;

    public static int CustomBottomSheet = 2132017455;
}
