/*
 * Static int ids for the wallet UI's strings, one field per string, listed alphabetically by name
 * with values ascending in that same order. The fields are not final, so Java does not inline them
 * into callers as compile-time constants, and any reassignment is seen by every reader. Related
 * strings share a name prefix, such as activate_success_, biometrics_, credit_card_, dialog_,
 * error_dialog_, pay_offline_ and stored_value_.
 */
package app.wallet.ui;

/**
 * String resource ids of the wallet UI.
 */
public final class StringResIds {
    /**
     * The eight activate_success_ fields hold consecutive ids 2131951684 to 2131951691, and
     * activate_wallet takes the next one, 2131951692.
     */
    public static int activate_success_continue_pay = 2131951684;
    public static int activate_success_credit_card_desc = 2131951685;
    public static int activate_success_credit_card_title = 2131951686;
    public static int activate_success_description = 2131951687;
    public static int activate_success_exit = 2131951688;
    public static int activate_success_stored_value_desc = 2131951689;
    public static int activate_success_stored_value_title = 2131951690;
    public static int activate_success_title = 2131951691;
    public static int activate_wallet = 2131951692;
    /**
     * The step from 2131951692 to 2131951699 shows the ids are not a dense numbering of this
     * table, so no id can be worked out from a neighbour by adding an offset.
     */
    public static int add_credit_card_entry = 2131951699;
    public static int add_credit_card_success = 2131951700;
    public static int add_credit_card_title = 2131951701;
    public static int add_default_credit_card = 2131951702;
    public static int back_interrupt_description = 2131951767;
    /**
     * Nine biometrics_ fields run consecutively from 2131951779 to 2131951787.
     */
    public static int biometrics_decrypt_again = 2131951779;
    public static int biometrics_decrypt_fail_desc = 2131951780;
    public static int biometrics_decrypt_temp_fail_desc = 2131951781;
    public static int biometrics_encrypt_fail = 2131951782;
    public static int biometrics_enter_passcode = 2131951783;
    public static int biometrics_fail_title = 2131951784;
    public static int biometrics_prompt_title = 2131951785;
    public static int biometrics_user_setting_dialog_desc = 2131951786;
    public static int biometrics_user_setting_dialog_title = 2131951787;
    /**
     * cancel (2131951835) is a different field from dialog_close, dialog_no and dialog_return, and
     * each is referenced by its own name.
     */
    public static int cancel = 2131951835;
    public static int cell_phone_number = 2131951842;
    /**
     * confirm and the four confirm_to_ fields are distinct keys; 2131951924, between confirm and
     * confirm_to_continue, belongs to no field here, and dialog_confirm further down is yet
     * another id.
     */
    public static int confirm = 2131951923;
    public static int confirm_to_continue = 2131951925;
    public static int confirm_to_pay = 2131951926;
    public static int confirm_to_pay_expiry_date = 2131951927;
    public static int confirm_to_pay_title = 2131951928;
    /**
     * credit_card stands alone, followed by eleven credit_card_ fields; the group starts at
     * 2131952282 and skips 2131952283.
     */
    public static int credit_card = 2131952282;
    public static int credit_card_delete_success = 2131952284;
    public static int credit_card_expired = 2131952285;
    public static int credit_card_installment_description = 2131952286;
    public static int credit_card_installment_entry = 2131952287;
    /**
     * credit_card_instalment_description differs from credit_card_installment_description above by
     * one letter and holds its own id, 2131952288 against 2131952286, so the exact spelling
     * chooses the string.
     */
    public static int credit_card_instalment_description = 2131952288;
    public static int credit_card_manage_empty = 2131952289;
    public static int credit_card_manage_expiry_date = 2131952290;
    public static int credit_card_manage_title = 2131952291;
    public static int credit_card_period = 2131952292;
    public static int credit_card_set_default_fail = 2131952293;
    public static int credit_card_set_default_success = 2131952294;
    /**
     * default_ and delete_ are separate groups; delete_default_credit_card_confirm sits with
     * delete_ by its first word.
     */
    public static int default_credit_card = 2131952323;
    public static int default_stored_card = 2131952327;
    public static int delete_credit_card = 2131952329;
    public static int delete_credit_card_confirm = 2131952330;
    public static int delete_default_credit_card_confirm = 2131952331;
    /**
     * The 27 dialog_ fields span 2131952398 to 2131952430; ids 2131952399 to 2131952401,
     * 2131952405, 2131952420 and 2131952421 belong to none of them.
     */
    public static int dialog_activate_biometrics_title = 2131952398;
    public static int dialog_close = 2131952402;
    public static int dialog_complete = 2131952403;
    public static int dialog_confirm = 2131952404;
    /**
     * Eleven dialog_desc_ fields hold consecutive ids 2131952406 through 2131952416.
     */
    public static int dialog_desc_add_credit_card_fail = 2131952406;
    public static int dialog_desc_feature_error = 2131952407;
    public static int dialog_desc_grant_incorrect = 2131952408;
    public static int dialog_desc_incorrect_instalment = 2131952409;
    public static int dialog_desc_invalid_instalment = 2131952410;
    public static int dialog_desc_method_error = 2131952411;
    public static int dialog_desc_method_not_found = 2131952412;
    public static int dialog_desc_method_unsupported = 2131952413;
    public static int dialog_desc_no_stored_card = 2131952414;
    public static int dialog_desc_reselect = 2131952415;
    public static int dialog_desc_transaction_exist = 2131952416;
    public static int dialog_duplicated_detected_desc = 2131952417;
    public static int dialog_duplicated_login_desc = 2131952418;
    public static int dialog_duplicated_verify_fail = 2131952419;
    public static int dialog_no = 2131952422;
    public static int dialog_no_credit_card_desc = 2131952423;
    public static int dialog_no_credit_card_title = 2131952424;
    public static int dialog_qr_code_error_desc = 2131952425;
    public static int dialog_qr_code_error_title = 2131952426;
    public static int dialog_return = 2131952427;
    public static int dialog_temp_restricted_desc = 2131952428;
    /**
     * The field name is spelled dialog_transaction_verfiy_error_desc, and code must reference it
     * with that exact spelling.
     */
    public static int dialog_transaction_verfiy_error_desc = 2131952429;
    public static int dialog_yes = 2131952430;
    public static int direct_pay = 2131952431;
    /**
     * duplicated_verify_title stands outside the dialog_ group, apart from the three
     * dialog_duplicated_ fields at 2131952417 to 2131952419.
     */
    public static int duplicated_verify_title = 2131952440;
    /**
     * The two empty_ fields are far apart, 2131952475 and 2131952496, though adjacent in name
     * order.
     */
    public static int empty_credit_card_code = 2131952475;
    public static int empty_stored_value_code = 2131952496;
    /**
     * Eleven error_dialog_ fields hold 2131952508 to 2131952519 with 2131952517 absent; the three
     * passcode_incorrect variants (bare, _desc and _description) are separate ids 2131952511 to
     * 2131952513.
     */
    public static int error_dialog_no_consecutive_number = 2131952508;
    public static int error_dialog_no_phone_number = 2131952509;
    public static int error_dialog_no_repeat_number = 2131952510;
    public static int error_dialog_passcode_incorrect = 2131952511;
    public static int error_dialog_passcode_incorrect_desc = 2131952512;
    public static int error_dialog_passcode_incorrect_description = 2131952513;
    public static int error_dialog_passcode_invalid_title = 2131952514;
    public static int error_dialog_system_description = 2131952515;
    public static int error_dialog_system_title = 2131952516;
    public static int error_dialog_verify_restricted_desc = 2131952518;
    public static int error_dialog_verify_restricted_title = 2131952519;
    /**
     * error_message_separator and error_message_suffix are adjacent ids, 2131952521 and
     * 2131952522.
     */
    public static int error_message_separator = 2131952521;
    public static int error_message_suffix = 2131952522;
    public static int error_token_abandoned = 2131952525;
    public static int forget_verify_dialog_desc = 2131952905;
    public static int forget_verify_dialog_title = 2131952906;
    /**
     * instalment_ here, like open_instalment_ and pay_offline_instalment_, uses the single-l
     * spelling, unlike credit_card_installment_.
     */
    public static int instalment_accept_cards = 2131953395;
    public static int instalment_description_not_yet_open = 2131953396;
    public static int key_in_verification_code = 2131953435;
    /**
     * Five manage_ fields take consecutive ids 2131953647 to 2131953651; wallet_manage_title near
     * the end is a separate field.
     */
    public static int manage_credit_card_entry = 2131953647;
    public static int manage_credit_card_section_title = 2131953648;
    public static int manage_empty_credit_card = 2131953649;
    public static int manage_member_cards_entry = 2131953650;
    public static int manage_stored_value_section_title = 2131953651;
    public static int next_step = 2131954081;
    /**
     * no_receive_sms_countdown_timer and resend_countdown_timer (2131954525) are two different
     * countdown strings with their own ids.
     */
    public static int no_receive_sms = 2131954087;
    public static int no_receive_sms_countdown_timer = 2131954088;
    public static int no_valid_transaction_method = 2131954089;
    public static int open_instalment_description = 2131954128;
    public static int open_instalment_success = 2131954129;
    public static int open_instalment_title = 2131954130;
    /**
     * Seven passcode_ fields run consecutively from 2131954172 to 2131954178;
     * reenter_passcode_title, set_new_passcode_success and the setting_ titles lie elsewhere in
     * name order.
     */
    public static int passcode_enter_biometrics_entry = 2131954172;
    public static int passcode_enter_error = 2131954173;
    public static int passcode_enter_forget_entry = 2131954174;
    public static int passcode_enter_title = 2131954175;
    public static int passcode_forget_title = 2131954176;
    public static int passcode_reset_biometrics_fail = 2131954177;
    public static int passcode_reset_success = 2131954178;
    /**
     * Eighteen pay_offline_ fields hold the consecutive ids 2131954186 through 2131954203.
     */
    public static int pay_offline_add_credit_card = 2131954186;
    public static int pay_offline_carrier_not_set = 2131954187;
    public static int pay_offline_carrier_title = 2131954188;
    public static int pay_offline_code_expired_desc = 2131954189;
    public static int pay_offline_code_expired_title = 2131954190;
    public static int pay_offline_coupon_entry = 2131954191;
    public static int pay_offline_entry_title = 2131954192;
    public static int pay_offline_instalment_desc = 2131954193;
    public static int pay_offline_instalment_entry = 2131954194;
    public static int pay_offline_manage_entry = 2131954195;
    public static int pay_offline_no_credit_card = 2131954196;
    public static int pay_offline_refresh_carrier_code = 2131954197;
    public static int pay_offline_refresh_code = 2131954198;
    public static int pay_offline_stored_value_amount = 2131954199;
    public static int pay_offline_stored_value_entry = 2131954200;
    public static int pay_offline_title = 2131954201;
    public static int pay_offline_type_credit_card = 2131954202;
    public static int pay_offline_type_stored_value = 2131954203;
    /**
     * pay_success and its five pay_success_ fields take 2131954207 to 2131954212; pay_title,
     * pay_success_title and pay_offline_title are three different title ids.
     */
    public static int pay_success = 2131954207;
    public static int pay_success_amount_title = 2131954208;
    public static int pay_success_note = 2131954209;
    public static int pay_success_pay_type = 2131954210;
    public static int pay_success_title = 2131954211;
    public static int pay_success_total_amount = 2131954212;
    public static int pay_timeout_dialog_desc = 2131954213;
    public static int pay_timeout_dialog_title = 2131954214;
    public static int pay_title = 2131954215;
    public static int payment_not_completed_message = 2131954241;
    /**
     * pending_payment_status_incorrect and the four pending_status_ fields share the pending_
     * prefix and the run 2131954242 to 2131954246.
     */
    public static int pending_payment_status_incorrect = 2131954242;
    public static int pending_status_fail_desc = 2131954243;
    public static int pending_status_fail_title = 2131954244;
    public static int pending_status_success_desc = 2131954245;
    public static int pending_status_timeout_desc = 2131954246;
    public static int records_entry_title = 2131954504;
    public static int reenter_passcode_title = 2131954506;
    public static int resend_countdown_timer = 2131954525;
    public static int resend_verify_code = 2131954526;
    /**
     * The four restricted_ fields split into two pairs, 2131954546 to 2131954547 and 2131954553 to
     * 2131954554.
     */
    public static int restricted_page_description = 2131954546;
    public static int restricted_page_title = 2131954547;
    public static int restricted_to_forget_entry = 2131954553;
    public static int restricted_toolbar_title = 2131954554;
    /**
     * set_, setting_ and settings_ are three distinct prefixes; settings_title (2131954866) and
     * settings_entry_title (2131954859) are different fields.
     */
    public static int set_new_passcode_success = 2131954814;
    public static int setting_new_passcode_title = 2131954826;
    public static int setting_your_passcode_title = 2131954855;
    public static int settings_biometrics_title = 2131954856;
    public static int settings_entry_title = 2131954859;
    public static int settings_modify_passcode_entry = 2131954861;
    public static int settings_title = 2131954866;
    public static int stop_before_transaction_completed = 2131955417;
    public static int stored_amount_title = 2131955430;
    public static int stored_online_empty_credit_card = 2131955431;
    /**
     * Fifteen stored_value_ fields run from 2131955432 to 2131955446 without gaps;
     * stored_amount_title is a different field from stored_value_amount.
     */
    public static int stored_value_action = 2131955432;
    public static int stored_value_amount = 2131955433;
    public static int stored_value_card_number = 2131955434;
    public static int stored_value_instore = 2131955435;
    public static int stored_value_online = 2131955436;
    public static int stored_value_online_desc = 2131955437;
    public static int stored_value_online_full_warning = 2131955438;
    public static int stored_value_online_method = 2131955439;
    public static int stored_value_online_warning = 2131955440;
    public static int stored_value_restart = 2131955441;
    public static int stored_value_select_card = 2131955442;
    public static int stored_value_select_credit_card = 2131955443;
    public static int stored_value_success = 2131955444;
    public static int stored_value_success_balance = 2131955445;
    public static int stored_value_success_desc = 2131955446;
    public static int switch_card_entry = 2131955480;
    public static int user_status_incorrect_desc = 2131955544;
    /**
     * verification_code, key_in_verification_code and the four verify_ fields are all separate
     * ids; 2131955546, between verification_code and verify_code_incorrect, belongs to none.
     */
    public static int verification_code = 2131955545;
    public static int verify_code_incorrect = 2131955547;
    public static int verify_code_invalid = 2131955548;
    public static int verify_code_restricted = 2131955549;
    public static int verify_description = 2131955550;
    public static int wallet_manage_title = 2131955557;
    public static int welcome_description = 2131955569;
    /**
     * welcome_title has the highest id in the table, 2131955575, and welcome_description precedes
     * it at 2131955569.
     */
    public static int welcome_title = 2131955575;
}
