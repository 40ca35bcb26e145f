/*
 * Holds public static final String keys. Most values are the constant's name in lower case, many
 * with an unlock_ prefix added. Keys come in runs that share a name stem: a run often starts with
 * a prefixed LAYOUT_ key, then has keys without the prefix, then prefixed keys. Every value is a
 * compile-time constant, so Java copies it into each class that reads it, and changing a value
 * means recompiling those callers as well.
 */
package com.belvilio.sdk.e;

/**
 * No constructor is declared, so Java supplies a public no-arg one; there is no instance state,
 * and the constants are read through the class name.
 */
public class ResourceIds {
	/**
	 * The first fourteen keys, through ITEM_VALUE, carry no prefix and are just their names in
	 * lower case.
	 */
	public static final String ICON = "icon";
	/**
	 * ICON uses public static final while this line uses public final static; Java accepts either
	 * order and the meaning is the same.
	 */
	public final static String HINT = "hint";
	public final static String OPERATION = "operation";
	public final static String INPUT_TYPE = "input_type";
	/**
	 * TV_HINT_BEGIN and TV_CLICK share words with TERM_HINT_BEGIN_TV and TERM_CLICK_TV below, but
	 * those values start with unlock_term_, so no value in one set equals a value in the other.
	 */
	public final static String TV_HINT_BEGIN = "tv_hint_begin";
	public final static String TV_CLICK = "tv_click";
	public final static String TV_HINT_END = "tv_hint_end";
	public static final String TITLE_CONTENT = "title_content";
	public static final String LEFT_IMAGE = "left_image";
	public static final String RIGHT_IMAGE = "right_image";
	/**
	 * KEY_NAME with KEY_VALUE, and ITEM_NAME with ITEM_VALUE, form two name and value pairs that
	 * differ only in their last word.
	 */
	public final static String KEY_NAME = "key_name";
	public final static String KEY_VALUE = "key_value";
	public final static String ITEM_NAME = "item_name";
	public final static String ITEM_VALUE = "item_value";
	/**
	 * From here on most values start with unlock_, but the exceptions sit right beside prefixed
	 * keys, so the prefix cannot be inferred from a name. For example, DROP_USERNAME_TV is
	 * drop_username_tv, not unlock_drop_username_tv.
	 */
	public static final String USERNAME_DROP = "unlock_username_drop";
	public static final String DROP_USERNAME_TV = "drop_username_tv";
	public static final String DROP_DEL_IV = "drop_del_iv";
	public static final String USER_ID_INCORRECT_ERROR = "unlock_user_id_incorrect_error";
	public static final String ORDER_ID_EMPTY = "unlock_order_id_empty";
	public static final String SMS_EMPTY = "unlock_sms_empty";
	public static final String SPLASHDIALOG_STYLE = "unlock_splashdialog_style";
	/**
	 * The two SPLASH keys differ only in their final letter, and their values start with
	 * unlockgame_ rather than unlock_.
	 */
	public static final String UNLOCKGAME_SPLASH_L = "unlockgame_splash_l";
	public static final String UNLOCKGAME_SPLASH_P = "unlockgame_splash_p";
	/**
	 * WINDOW_SPINERPOP is prefixed while SPINERPOP_LISTVIEW on the next line is not.
	 */
	public static final String WINDOW_SPINERPOP = "unlock_window_spinerpop";
	public static final String SPINERPOP_LISTVIEW = "spinerpop_listview";
	/**
	 * VIEW_TITLE and the six TITLE_ keys all have the form unlock_ plus the lower-case name, for
	 * example TITLE_LEFT_IV becomes unlock_title_left_iv.
	 */
	public static final String VIEW_TITLE = "unlock_view_title";
	public static final String TITLE_LL = "unlock_title_ll";
	public static final String TITLE_LEFT_LL = "unlock_title_left_ll";
	public static final String TITLE_RIGHT_LL = "unlock_title_right_ll";
	public static final String TITLE_TEXT_TV = "unlock_title_text_tv";
	public static final String TITLE_LEFT_IV = "unlock_title_left_iv";
	public static final String TITLE_RIGHT_IV = "unlock_title_right_iv";
	/**
	 * The term keys, through TERM_CLICKED, are all prefixed. TERM_UNCLICKED and TERM_CLICKED form
	 * a pair that differs only by the un in the middle.
	 */
	public static final String TERM_CLICK = "unlock_term_click";
	public static final String VIEW_TERMSERVICE = "unlock_view_termservice";
	public static final String TERM_CLICK_IV = "unlock_term_click_iv";
	public static final String TERM_HINT_BEGIN_TV = "unlock_term_hint_begin_tv";
	public static final String TERM_CLICK_TV = "unlock_term_click_tv";
	public static final String TERM_HINT_BEGIN = "unlock_term_hint_begin";
	public static final String TERM_UNCLICKED = "unlock_term_unclicked";
	public static final String TERM_CLICKED = "unlock_term_clicked";
	/**
	 * Every key in this edit-text run is prefixed. PASSWORD_VISIBLE with PASSWORD_UNVISIBLE, and
	 * EDITTEXT_DORP_TOTOP with EDITTEXT_DORP_TODOWN, form pairs whose values differ only in their
	 * last word.
	 */
	public static final String VIEW_EDITTEXT = "unlock_view_edittext";
	public static final String EDIT_ICON_IV = "unlock_edit_icon_iv";
	public static final String EDIT_ET = "unlock_edit_et";
	public static final String EDIT_OPERATION_IV = "unlock_edit_operation_iv";
	public static final String PASSWORD_ET_HINT = "unlock_password_et_hint";
	public static final String DROP = "unlock_drop";
	public static final String PASSWORD_VISIBLE = "unlock_password_visible";
	public static final String PASSWORD_UNVISIBLE = "unlock_password_unvisible";
	public static final String EDITTEXT_DORP_TOTOP = "unlock_edittext_dorp_totop";
	public static final String EDITTEXT_DORP_TODOWN = "unlock_edittext_dorp_todown";
	/**
	 * The four order-info keys and the three float keys after them all keep the unlock_ prefix.
	 */
	public static final String VIEW_ORDERINFO_ITEM = "unlock_view_orderinfo_item";
	public static final String ORDERINFO_ITEM_LL = "unlock_orderinfo_item_ll";
	public static final String ORDERINFO_ITEM_NAME_TV = "unlock_orderinfo_item_name_tv";
	public static final String ORDERINFO_ITEM_VALUE_TV = "unlock_orderinfo_item_value_tv";
	public static final String VIEW_FLOAT = "unlock_view_float";
	public static final String FLOAT_ICON_IB = "unlock_float_icon_ib";
	public static final String FLOAT_LOGO = "unlock_float_logo";
	/**
	 * WEB is prefixed, but the three WEB_ keys after it are not; WEB_PB is web_pb.
	 */
	public static final String WEB = "unlock_web";
	public static final String WEB_TITLEVIEW = "web_titleview";
	public static final String WEB_PB = "web_pb";
	public static final String WEB_WEBVIEW = "web_webview";
	/**
	 * In this run only the LAYOUT_ key is prefixed, and the seven ACCOUNTBINDING_ keys that follow
	 * are not.
	 */
	public static final String LAYOUT_ACCOUNTBINDING = "unlock_layout_accountbinding";
	public static final String ACCOUNTBINDING_REGISTER_TV = "accountbinding_register_tv";
	public static final String ACCOUNTBINDING_USERNAME_ET = "accountbinding_username_et";
	public static final String ACCOUNTBINDING_PWD_ET = "accountbinding_pwd_et";
	public static final String ACCOUNTBINDING_LOGIN_BTN = "accountbinding_login_btn";
	public static final String ACCOUNTBINDING_TERM_TV = "accountbinding_term_tv";
	public static final String ACCOUNTBINDING_BACKTOGAME_TV = "accountbinding_backtogame_tv";
	public static final String ACCOUNTBINDING_LOGIN_TV = "accountbinding_login_tv";
	/**
	 * The prefixed keys resume here. ACCOUNTBINDING_BUTTON_CONTENT is prefixed even though its
	 * stem matches the unprefixed ACCOUNTBINDING_ keys above.
	 */
	public static final String LOGIN_TV_TITLE = "unlock_login_tv_title";
	public static final String REGISTER_TV_TITLE = "unlock_register_tv_title";
	public static final String USER_ET_HINT = "unlock_user_et_hint";
	public static final String ACCOUNTBINDING_BUTTON_CONTENT = "unlock_accountbinding_button_content";
	public static final String BINDING_TV_BACK = "unlock_binding_tv_back";
	/**
	 * The autologin run has three unprefixed keys with an _TV ending, then three prefixed keys
	 * with the same words in another order.
	 */
	public static final String LAYOUT_AUTOLOGIN = "unlock_layout_autologin";
	public static final String AUTOLOGIN_NICKNAME_TV = "autologin_nickname_tv";
	public static final String AUTOLOGIN_LOADING_IV = "autologin_loading_iv";
	public static final String AUTOLOGIN_UNLOCK_ACCOUNT_TV = "autologin_unlock_account_tv";
	public static final String AUTOLOGIN_LOGGINGIN_TV = "autologin_loggingin_tv";
	/**
	 * AUTOLOGIN_TV_NICKNAME (unlock_autologin_tv_nickname) and AUTOLOGIN_NICKNAME_TV
	 * (autologin_nickname_tv) differ in word order and prefix, so swapping one for the other
	 * yields a different string. The same holds for the UNLOCK_ACCOUNT and LOGGINGIN pairs.
	 */
	public static final String AUTOLOGIN_TV_NICKNAME = "unlock_autologin_tv_nickname";
	public static final String AUTOLOGIN_TV_UNLOCK_ACCOUNT = "unlock_autologin_tv_unlock_account";
	public static final String AUTOLOGIN_TV_LOGGINGIN = "unlock_autologin_tv_loggingin";
	public static final String LOADING_ROTATE = "unlock_loading_rotate";
	/**
	 * The EDITNEWPWD_ keys through EDITNEWPWD_MAIL_TV are unprefixed; MAIL, MAIL_CONTENT and
	 * EDITNEWPWD_BTN_COMFIRMCHANGE return to the prefix.
	 */
	public static final String LAYOUT_EDITNEWPWD = "unlock_layout_editnewpwd";
	public static final String EDITNEWPWD_BACK_IV = "editnewpwd_back_iv";
	public static final String EDITNEWPWD_INPUTPASSWORD_ET = "editnewpwd_inputpassword_et";
	public static final String EDITNEWPWD_CONFIRMPASSWORD_ET = "editnewpwd_confirmpassword_et";
	public static final String EDITNEWPWD_BINDINGEMAIL_TV = "editnewpwd_bindingemail_tv";
	public static final String EDITNEWPWD_CONFIRMCHANGE_BTN = "editnewpwd_confirmchange_btn";
	public static final String EDITNEWPWD_TITLE_TV = "editnewpwd_title_tv";
	public static final String EDITNEWPWD_MAIL_TV = "editnewpwd_mail_tv";
	public static final String MAIL = "unlock_mail";
	public static final String MAIL_CONTENT = "unlock_mail_content";
	public static final String EDITNEWPWD_BTN_COMFIRMCHANGE = "unlock_editnewpwd_btn_comfirmchange";
	/**
	 * The three WEBTHIRDPAY_ keys are unprefixed. WEBTHIRDPAY_WEBVIEW_CHILD is the
	 * WEBTHIRDPAY_WEBVIEW value with _child added.
	 */
	public static final String LAYOUT_WEBTHIRDPAY = "unlock_layout_webthirdpay";
	public static final String WEBTHIRDPAY_TITLEVIEW = "webthirdpay_titleview";
	public static final String WEBTHIRDPAY_WEBVIEW = "webthirdpay_webview";
	public static final String WEBTHIRDPAY_WEBVIEW_CHILD = "webthirdpay_webview_child";
	/**
	 * The four TIPSRETRIEVE_ keys are unprefixed, and the four keys from TIPS_TITLE on are
	 * prefixed.
	 */
	public static final String LAYOUT_TIPSRETRIEVE = "unlock_layout_tipsretrieve";
	public static final String TIPSRETRIEVE_PWD_BTN = "tipsretrieve_pwd_btn";
	public static final String TIPSRETRIEVE_AGAIN_BTN = "tipsretrieve_again_btn";
	public static final String TIPSRETRIEVE_TIPS_TITLE_TV = "tipsretrieve_tips_title_tv";
	public static final String TIPSRETRIEVE_TIPS_CONTENT_TV = "tipsretrieve_tips_content_tv";
	public static final String TIPS_TITLE = "unlock_tips_title";
	public static final String TIPSRETRIEVE_CONTENT = "unlock_tipsretrieve_content";
	public static final String TIPS_PWD_ITEM = "unlock_tips_pwd_item";
	public static final String TIPS_AGAIN_ITEM = "unlock_tips_again_item";
	/**
	 * TIPSPROMPT_ keys are unprefixed, while TIPSPROMPT_CONTENT and BUTTON_CONFIRM are prefixed.
	 * TIPSPROMPT_TIPS_CONTENT_TV and TIPSPROMPT_CONTENT share a stem but differ in prefix.
	 */
	public static final String LAYOUT_TIPSPROMPT = "unlock_layout_tipsprompt";
	public static final String TIPSPROMPT_TIPS_CONTENT_TV = "tipsprompt_tips_content_tv";
	public static final String TIPSPROMPT_CONFIRM_BTN = "tipsprompt_confirm_btn";
	public static final String TIPSPROMPT_TIPS_TITLE_TV = "tipsprompt_tips_title_tv";
	public static final String TIPSPROMPT_CONTENT = "unlock_tipsprompt_content";
	public static final String BUTTON_CONFIRM = "unlock_button_confirm";
	/**
	 * The nine SWITCHLOGIN_ keys are unprefixed, and the three keys after them are prefixed.
	 */
	public static final String LAYOUT_SWITCHLOGIN = "unlock_layout_switchlogin";
	public static final String SWITCHLOGIN_NICKNAME_TV = "switchlogin_nickname_tv";
	public static final String SWITCHLOGIN_SWITCH_LL = "switchlogin_switch_ll";
	public static final String SWITCHLOGIN_SECURITY_EMAIL_TEXT_LL = "switchlogin_security_email_text_ll";
	public static final String SWITCHLOGIN_SECURITY_EMAIL_BTN_LL = "switchlogin_security_email_btn_ll";
	/**
	 * This value is SWITCHLOGIN_SECURITY_EMAIL_BTN_LL's value with _iv added.
	 */
	public static final String SWITCHLOGIN_SECURITY_EMAIL_BTN_LL_IV = "switchlogin_security_email_btn_ll_iv";
	public static final String SWITCHLOGIN_SECURITY_EMAIL_TV = "switchlogin_security_email_tv";
	public static final String SWITCHLOGIN_CONTINUE_BT = "switchlogin_continue_bt";
	public static final String SWITCHLOGIN_WELCOME_TV = "switchlogin_welcome_tv";
	public static final String SWITCHLOGIN_SWITCH_TV = "switchlogin_switch_tv";
	public static final String WELCOME = "unlock_welcome";
	public static final String SWITCH = "unlock_switch";
	/**
	 * SELECTBINDING_BUTTON_CONTENT sits in the switch-login run, apart from the other
	 * SELECTBINDING_ keys that start at LAYOUT_SELECTBINDING.
	 */
	public static final String SELECTBINDING_BUTTON_CONTENT = "unlock_selectbinding_button_content";
	/**
	 * PAY_CHOOSE_ keys ending in _RL, _LL or _TV are unprefixed, and the three ending in _TEXT are
	 * prefixed. PAY_CHOOSE_TITLE_TV (pay_choose_title_tv) and PAY_CHOOSE_TITLE_TEXT
	 * (unlock_pay_choose_title_text) are distinct values.
	 */
	public static final String LAYOUT_PAY_CHOOSE = "unlock_layout_pay_choose";
	public static final String PAY_CHOOSE_GOOGLE_RL = "pay_choose_google_rl";
	public static final String PAY_CHOOSE_OTHER_LL = "pay_choose_other_ll";
	public static final String PAY_CHOOSE_OTHER_TV = "pay_choose_other_tv";
	public static final String PAY_CHOOSE_TITLE_TV = "pay_choose_title_tv";
	public static final String PAY_CHOOSE_CONTENT_TV = "pay_choose_content_tv";
	public static final String PAY_CHOOSE_TITLE_TEXT = "unlock_pay_choose_title_text";
	public static final String PAY_CHOOSE_CONTENT_TEXT = "unlock_pay_choose_content_text";
	public static final String PAY_CHOOSE_OTHER_TEXT = "unlock_pay_choose_other_text";
	/**
	 * Every key from PAYMENT_OPTIONS_LAYOUT to PAYMENT_OPTIONS_PAY_TYPE_OTHER_GO_IV is unprefixed.
	 * The amazon, google and other rows each have an _RL and a _GO_IV key, with a _LINE key
	 * between neighbouring rows.
	 */
	public static final String LAYOUT_PAYMENT_OPTIONS = "unlock_layout_payment_options";
	public static final String PAYMENT_OPTIONS_LAYOUT = "payment_options_layout";
	public static final String PAYMENT_OPTIONS_TITLE_TV = "payment_options_title_tv";
	public static final String PAYMENT_OPTIONS_ORDER_DETAILS_LL = "payment_options_order_details_ll";
	public static final String PAYMENT_OPTIONS_ORDER_DETAILS_NICK_NAME_ITEM = "payment_options_order_details_nick_name_item";
	public static final String PAYMENT_OPTIONS_ORDER_DETAILS_TRADE_ID_ITEM = "payment_options_order_details_trade_id_item";
	public static final String PAYMENT_OPTIONS_ORDER_DETAILS_GAME_NAME_ITEM = "payment_options_order_details_game_name_item";
	public static final String PAYMENT_OPTIONS_ORDER_DETAILS_ROLE_NAME_ITEM = "payment_options_order_details_role_name_item";
	public static final String PAYMENT_OPTIONS_PAY_TYPE_LL = "payment_options_pay_type_ll";
	public static final String PAYMENT_OPTIONS_SELETOR_PAY_TYPE_TV = "payment_options_seletor_pay_type_tv";
	public static final String PAYMENT_OPTIONS_PAY_TYPE_AMAZON_RL = "payment_options_pay_type_amazon_rl";
	public static final String PAYMENT_OPTIONS_PAY_TYPE_AMAZON_GO_IV = "payment_options_pay_type_amazon_go_iv";
	public static final String PAYMENT_OPTIONS_AMAZON_TO_GOOGLE_LINE = "payment_options_amazon_to_google_line";
	public static final String PAYMENT_OPTIONS_PAY_TYPE_GOOGLE_RL = "payment_options_pay_type_google_rl";
	public static final String PAYMENT_OPTIONS_PAY_TYPE_GOOGLE_GO_IV = "payment_options_pay_type_google_go_iv";
	public static final String PAYMENT_OPTIONS_GOOGLE_TO_OTHER_LINE = "payment_options_google_to_other_line";
	public static final String PAYMENT_OPTIONS_PAY_TYPE_OTHER_RL = "payment_options_pay_type_other_rl";
	public static final String PAYMENT_OPTIONS_PAY_TYPE_OTHER_GO_IV = "payment_options_pay_type_other_go_iv";
	/**
	 * The six REGISTER_ keys are unprefixed, and SIGNUP_BUTTON_CONTENT is prefixed.
	 */
	public static final String LAYOUT_REGISTER = "unlock_layout_register";
	public static final String REGISTER_LOGIN_TV = "register_login_tv";
	public static final String REGISTER_USERNAME_ET = "register_username_et";
	public static final String REGISTER_PWD_ET = "register_pwd_et";
	public static final String REGISTER_SIGNUP_BTN = "register_signup_btn";
	public static final String REGISTER_TERM_TV = "register_term_tv";
	public static final String REGISTER_REGISTER_TV = "register_register_tv";
	public static final String SIGNUP_BUTTON_CONTENT = "unlock_signup_button_content";
	/**
	 * The SELECTBINDING_ keys through SELECTBINDING_GOOGLE_GO_IV are unprefixed. Each of
	 * UNLOCKGAME, UNLOCKSIGNUP, FACEBOOK and GOOGLE has an _RL and a _TV key; only FACEBOOK and
	 * GOOGLE have _LINK_V keys, and all but UNLOCKGAME have _GO_IV keys.
	 */
	public static final String LAYOUT_SELECTBINDING = "unlock_layout_selectbinding";
	public static final String SELECTBINDING_ACCOUNT_TV = "selectbinding_account_tv";
	public static final String SELECTBINDING_SWITCH_LL = "selectbinding_switch_ll";
	public static final String SELECTBINDING_UNLOCKGAME_RL = "selectbinding_unlockgame_rl";
	public static final String SELECTBINDING_UNLOCKSIGNUP_RL = "selectbinding_unlocksignup_rl";
	public static final String SELECTBINDING_FACEBOOK_RL = "selectbinding_facebook_rl";
	public static final String SELECTBINDING_GOOGLE_RL = "selectbinding_google_rl";
	public static final String SELECTBINDING_FACEBOOK_LINK_V = "selectbinding_facebook_link_v";
	public static final String SELECTBINDING_GOOGLE_LINK_V = "selectbinding_google_link_v";
	public static final String SELECTBINDING_CONTINUE_BT = "selectbinding_continue_bt";
	public static final String SELECTBINDING_WELCOME_TV = "selectbinding_welcome_tv";
	public static final String SELECTBINDING_SWITCH_TV = "selectbinding_switch_tv";
	public static final String SELECTBINDING_UNLOCKGAME_TV = "selectbinding_unlockgame_tv";
	public static final String SELECTBINDING_UNLOCKSIGNUP_TV = "selectbinding_unlocksignup_tv";
	public static final String SELECTBINDING_FACEBOOK_TV = "selectbinding_facebook_tv";
	public static final String SELECTBINDING_GOOGLE_TV = "selectbinding_google_tv";
	public static final String SELECTBINDING_DECLARATION_TV = "selectbinding_declaration_tv";
	public static final String SELECTBINDING_UNLOCKSIGNUP_GO_IV = "selectbinding_unlocksignup_go_iv";
	public static final String SELECTBINDING_FACEBOOK_GO_IV = "selectbinding_facebook_go_iv";
	public static final String SELECTBINDING_GOOGLE_GO_IV = "selectbinding_google_go_iv";
	/**
	 * SELECTBINDING_UNLOCKGAME is unlock_selectbinding_unlockgame, while
	 * SELECTBINDING_UNLOCKGAME_RL is selectbinding_unlockgame_rl; the prefix and the suffix both
	 * differ.
	 */
	public static final String SELECTBINDING_UNLOCKGAME = "unlock_selectbinding_unlockgame";
	public static final String SELECTBINDING_UNLOCKSIGNUP = "unlock_selectbinding_unlocksignup";
	public static final String SELECTBINDING_FACEBOOK = "unlock_selectbinding_facebook";
	public static final String SELECTBINDING_GOOGLE = "unlock_selectbinding_google";
	public static final String SELECTBINDING_DECLARATION = "unlock_selectbinding_declaration";
	/**
	 * The seven SIGNUPBINDING_ keys are unprefixed; SIGNUPBINDING_BUTTON_CONTENT is prefixed.
	 */
	public static final String LAYOUT_SIGNUPBINDING = "unlock_layout_signupbinding";
	public static final String SIGNUPBINDING_LOGIN_TV = "signupbinding_login_tv";
	public static final String SIGNUPBINDING_USERNAME_ET = "signupbinding_username_et";
	public static final String SIGNUPBINDING_PWD_ET = "signupbinding_pwd_et";
	public static final String SIGNUPBINDING_SIGNUP_BTN = "signupbinding_signup_btn";
	public static final String SIGNUPBINDING_TERM_TV = "signupbinding_term_tv";
	public static final String SIGNUPBINDING_BACKTOGAME_TV = "signupbinding_backtogame_tv";
	public static final String SIGNUPBINDING_REGISTER_TV = "signupbinding_register_tv";
	public static final String SIGNUPBINDING_BUTTON_CONTENT = "unlock_signupbinding_button_content";
	/**
	 * The LOGINFO_ keys through LOGINFO_VERSION_NAME_TV are unprefixed, and the six from
	 * LOGINFO_TV_TITLE on are prefixed.
	 */
	public static final String LAYOUT_LOGINFO = "unlock_layout_loginfo";
	public static final String LOGINFO_BACK_IV = "loginfo_back_iv";
	public static final String LOGINFO_FAILED_ORDER_IV = "loginfo_failed_order_iv";
	public static final String LOGINFO_FAILED_ORDER_TV = "loginfo_failed_order_tv";
	public static final String LOGINFO_NETWORK_STATE_IV = "loginfo_network_state_iv";
	public static final String LOGINFO_NETWORK_STATE_TV = "loginfo_network_state_tv";
	public static final String LOGINFO_ABNORMAL_ERROR_IV = "loginfo_abnormal_error_iv";
	public static final String LOGINFO_ABNORMAL_ERROR_TV = "loginfo_abnormal_error_tv";
	public static final String LOGINFO_SCROLLVIEW = "loginfo_scrollview";
	public static final String LOGINFO_CONTENT_TV = "loginfo_content_tv";
	public static final String LOGINFO_CONFIRMCOPY_BTN = "loginfo_confirmcopy_btn";
	public static final String LOGINFO_VERSION_CODE_TV = "loginfo_version_code_tv";
	public static final String LOGINFO_TITLE_TV = "loginfo_title_tv";
	public static final String LOGINFO_VERSION_NAME_TV = "loginfo_version_name_tv";
	/**
	 * LOGINFO_TV_TITLE (unlock_loginfo_tv_title) and LOGINFO_TITLE_TV (loginfo_title_tv) reverse
	 * two words and differ in prefix.
	 */
	public static final String LOGINFO_TV_TITLE = "unlock_loginfo_tv_title";
	public static final String GOOGLE_ORDER = "unlock_google_order";
	public static final String NETWORK_STATE = "unlock_network_state";
	public static final String ABNORMAL_ERROR = "unlock_abnormal_error";
	public static final String BUTTON_CONFIRMCOPY = "unlock_button_confirmcopy";
	public static final String SDK_VERSION_NAME = "unlock_sdk_version_name";
	/**
	 * The thirteen LOGIN_ keys ending in _TV, _ET, _BTN or _IV are unprefixed;
	 * LOGIN_BUTTON_CONTENT and FORGOT_PASSWORD are prefixed.
	 */
	public static final String LAYOUT_LOGIN = "unlock_layout_login";
	public static final String LOGIN_LOGIN_TV = "login_login_tv";
	public static final String LOGIN_REGISTER_TV = "login_register_tv";
	public static final String LOGIN_USERNAME_ET = "login_username_et";
	public static final String LOGIN_PWD_ET = "login_pwd_et";
	public static final String LOGIN_LOGIN_BTN = "login_login_btn";
	public static final String LOGIN_TERM_TV = "login_term_tv";
	/**
	 * LOGIN_FACEBOOK_IV is login_facebook_iv, while LOGIN_FACEBOOK further down is
	 * unlock_login_facebook. The google, amazon, wechat, playnow and log keys follow the same
	 * split.
	 */
	public static final String LOGIN_FACEBOOK_IV = "login_facebook_iv";
	public static final String LOGIN_GOOGLE_IV = "login_google_iv";
	public static final String LOGIN_WECHAT_IV = "login_wechat_iv";
	public static final String LOGIN_AMAZON_IV = "login_amazon_iv";
	public static final String LOGIN_PLAYNOW_IV = "login_playnow_iv";
	public static final String LOGIN_LOG_IV = "login_log_iv";
	public static final String LOGIN_FORGOT_PASSWORD_TV = "login_forgot_password_tv";
	public static final String LOGIN_BUTTON_CONTENT = "unlock_login_button_content";
	public static final String FORGOT_PASSWORD = "unlock_forgot_password";
	/**
	 * The seven MAILVERIFICATIONCODE_ keys are unprefixed; the nine keys from BINDMAIL_TV_TITLE to
	 * BUTTON_BG are prefixed.
	 */
	public static final String LAYOUT_MAILVERIFICATIONCODE = "unlock_layout_mailverificationcode";
	public static final String MAILVERIFICATIONCODE_BACK_IV = "mailverificationcode_back_iv";
	public static final String MAILVERIFICATIONCODE_BINDINGEMAIL_ET = "mailverificationcode_bindingemail_et";
	public static final String MAILVERIFICATIONCODE_VERCODE_ET = "mailverificationcode_vercode_et";
	public static final String MAILVERIFICATIONCODE_SENDCODE_BTN = "mailverificationcode_sendcode_btn";
	public static final String MAILVERIFICATIONCODE_CONFIRM_BTN = "mailverificationcode_confirm_btn";
	public static final String MAILVERIFICATIONCODE_TITLE_TV = "mailverificationcode_title_tv";
	public static final String MAILVERIFICATIONCODE_CONTACT_CUSTOMER_TV = "mailverificationcode_contact_customer_tv";
	public static final String BINDMAIL_TV_TITLE = "unlock_bindmail_tv_title";
	public static final String BINDMAIL_CONTACT_CUSTOMER = "unlock_bindmail_contact_customer";
	public static final String RETRIEVEPWD_TV_TITLE = "unlock_retrievepwd_tv_title";
	public static final String RETRIEVEPWD_CONTACT_CUSTOMER = "unlock_retrievepwd_contact_customer";
	public static final String MAIL_ET_HINT = "unlock_mail_et_hint";
	public static final String VERCODE_ET_HINT = "unlock_vercode_et_hint";
	/**
	 * BUTTON_BG_UNENABLED and BUTTON_BG differ only in the _unenabled ending.
	 */
	public static final String BTN_SENDCODE = "unlock_btn_sendcode";
	public static final String BUTTON_BG_UNENABLED = "unlock_button_bg_unenabled";
	public static final String BUTTON_BG = "unlock_button_bg";
	/**
	 * Every key from here to the end of the class is prefixed with unlock_.
	 */
	public static final String NETWORK_ERROR = "unlock_network_error";
	public static final String VERCODE_EMAIL_SEND_SUCCESS = "unlock_vercode_email_send_success";
	// 绑定邮箱成功
	public static final String SECURITY_EMAIL_BIND_SUCCESS = "unlock_security_email_bind_success";
	public static final String READ_ACCEPTED_TERMS = "unlock_read_accepted_terms";
	/**
	 * Username and password format keys come as a pair, as do the two VERCODE_EMAIL_ keys below,
	 * and the two COPY_INFO_ keys differ only in success or fail.
	 */
	public static final String LOGIN_USERNAME_FORMAT_ERROR = "unlock_login_username_format_error";
	public static final String LOGIN_PASSWORD_FORMAT_ERROR = "unlock_login_password_format_error";
	public static final String VERCODE_EMAIL_NOT_OBTAIN = "unlock_vercode_email_not_obtain";
	public static final String VERCODE_EMAIL_INCONSISTENT = "unlock_vercode_email_inconsistent";
	public static final String FIRST_GET_VERCODE = "unlock_first_get_vercode";
	public static final String PASSWORD_NOTMATCH_CONTENT = "unlock_password_notmatch_content";
	public static final String COPY_INFO_SUCCESS = "unlock_copy_info_success";
	public static final String COPY_INFO_FAIL = "unlock_copy_info_fail";
	public static final String CLICK_TOO_FAST = "unlock_click_too_fast";
	// 未输入用户名
	public static final String USER_ID_IS_EMPTY = "unlock_user_id_is_empty";
	/**
	 * The three permission keys keep the permission name in upper case after a lower-case head.
	 * Java string equality is case-sensitive, so unlock_permission_need_camera does not equal
	 * PERMISSION_NEED_CAMERA.
	 */
	public static final String PERMISSION_NEED_WRITE_EXTERNAL_STORAGE = "unlock_permission_need_WRITE_EXTERNAL_STORAGE";
	public static final String PERMISSION_NEED_RECORD_AUDIO = "unlock_permission_need_RECORD_AUDIO";
	public static final String PERMISSION_NEED_CAMERA = "unlock_permission_need_CAMERA";
	public static final String RECORD_CHANNEL = "unlock_record_channel";
	public static final String ERROR = "unlock_error";
	public static final String ALIDATION_INFORMATION_EXPIRED = "unlock_alidation_information_expired";
	public static final String FACEBOOK_UNINSTALL = "unlock_facebook_uninstall";
	public static final String BLACK_BACKGROUND_PROMPT = "unlock_black_background_prompt";
	public static final String ACCOUNT_CHANGE_PWD_SUCCESS = "unlock_account_change_pwd_success";
	// 颜色
	public static final String TRANSPARENT = "unlock_transparent";
	/**
	 * ORANGE is paired with PRESSED_ORANGE, which puts pressed first (unlock_pressed_orange). The
	 * other pairs in this block add _pressed after the colour word instead.
	 */
	public static final String WHITE = "unlock_white";
	public static final String ORANGE = "unlock_orange";
	public static final String PRESSED_ORANGE = "unlock_pressed_orange";
	public static final String TERM_BEGIN_COLOR = "unlock_term_begin_color";
	public static final String TERM_BEGIN_PRESSED_COLOR = "unlock_term_begin_pressed_color";
	public static final String SWITCH_TV_BG = "unlock_switch_tv_bg";
	public static final String SWITCH_TV_BG_PRESSED = "unlock_switch_tv_bg_pressed";
	public static final String TIPS_ITEM_TEXT_COLOR = "unlock_tips_item_text_color";
	public static final String TIPS_ITEM_TEXT_PRESSED_COLOR = "unlock_tips_item_text_pressed_color";
	public static final String TERM_CLICK_COLOR = "unlock_term_click_color";
	public static final String TERM_CLICK_PRESSED_COLOR = "unlock_term_click_pressed_color";
	public static final String TITLE_UNFOCUS_TEXT_COLOR = "unlock_title_unfocus_text_color";
	public static final String TITLE_UNFOCUS_TEXT_PRESSED_COLOR = "unlock_title_unfocus_text_pressed_color";
	/**
	 * The two PAY_CHOOSE_TITLE_ colour keys differ only in bg versus text, and neither matches
	 * PAY_CHOOSE_TITLE_TV or PAY_CHOOSE_TITLE_TEXT.
	 */
	public static final String PAY_CHOOSE_TITLE_BG_COLOR = "unlock_pay_choose_title_bg_color";
	public static final String PAY_CHOOSE_TITLE_TEXT_COLOR = "unlock_pay_choose_title_text_color";
	/**
	 * Seven base keys (facebook, google, amazon, wechat, play, playnow, log) are followed by their
	 * seven _PRESSED keys in the same order. Each pressed value is the base value with _pressed
	 * appended.
	 */
	public static final String LOGIN_FACEBOOK = "unlock_login_facebook";
	public static final String LOGIN_GOOGLE = "unlock_login_google";
	public static final String LOGIN_AMAZON = "unlock_login_amazon";
	public static final String LOGIN_WECHAT = "unlock_login_wechat";
	public static final String LOGIN_PLAY = "unlock_login_play";
	/**
	 * LOGIN_PLAY and LOGIN_PLAYNOW are separate values; unlock_login_play is a prefix of
	 * unlock_login_playnow, so a starts-with test on the first would also match the second.
	 */
	public static final String LOGIN_PLAYNOW = "unlock_login_playnow";
	public static final String LOGIN_LOG = "unlock_login_log";
	public static final String LOGIN_FACEBOOK_PRESSED = "unlock_login_facebook_pressed";
	public static final String LOGIN_GOOGLE_PRESSED = "unlock_login_google_pressed";
	public static final String LOGIN_AMAZON_PRESSED = "unlock_login_amazon_pressed";
	public static final String LOGIN_WECHAT_PRESSED = "unlock_login_wechat_pressed";
	public static final String LOGIN_PLAY_PRESSED = "unlock_login_play_pressed";
	public static final String LOGIN_PLAYNOW_PRESSED = "unlock_login_playnow_pressed";
	public static final String LOGIN_LOG_PRESSED = "unlock_login_log_pressed";
	/**
	 * Five base keys alternate with their _PRESSED partners. Each partner is its base value with
	 * _pressed appended, for example unlock_web_back and unlock_web_back_pressed.
	 */
	public static final String WEB_BACK = "unlock_web_back";
	public static final String WEB_BACK_PRESSED = "unlock_web_back_pressed";
	public static final String WEB_CLOSE_UNCOLOR = "unlock_web_close_uncolor";
	public static final String WEB_CLOSE_UNCOLOR_PRESSED = "unlock_web_close_uncolor_pressed";
	public static final String VERCODE_WHITE = "unlock_vercode_white";
	public static final String VERCODE_WHITE_PRESSED = "unlock_vercode_white_pressed";
	public static final String BINDING_GOTO = "unlock_binding_goto";
	public static final String BINDING_GOTO_PRESSED = "unlock_binding_goto_pressed";
	public static final String BINDING_GOWEB = "unlock_binding_goweb";
	public static final String BINDING_GOWEB_PRESSED = "unlock_binding_goweb_pressed";
}
