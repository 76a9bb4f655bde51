package com.belrevex.hlsg4Test.resources;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static final int hg_float_left_anim = 0x7f010000;
        public static final int hg_float_right_anim = 0x7f010001;
        public static final int mk_float_left_anim = 0x7f010002;
        public static final int mk_float_right_anim = 0x7f010003;
        public static final int mk_progress_move = 0x7f010004;
        public static final int mk_slide_left_in = 0x7f010005;
        public static final int mk_slide_left_out = 0x7f010006;
        public static final int mk_slide_right_in = 0x7f010007;
        public static final int mk_slide_right_out = 0x7f010008;
    }
    public static final class color {
        private color() {}

        public static final int mk_bg = 0x7f020000;
        public static final int mk_blackColor = 0x7f020001;
        public static final int mk_btn_green_disabled = 0x7f020002;
        public static final int mk_btn_green_highlighted = 0x7f020003;
        public static final int mk_btn_green_normal = 0x7f020004;
        public static final int mk_colorAccent = 0x7f020005;
        public static final int mk_colorPrimary = 0x7f020006;
        public static final int mk_colorPrimaryDark = 0x7f020007;
        public static final int mk_ed_foreground = 0x7f020008;
        public static final int mk_light_black = 0x7f020009;
        public static final int mk_line = 0x7f02000a;
        public static final int mk_listview_bg_color = 0x7f02000b;
        public static final int mk_mainColor = 0x7f02000c;
        public static final int mk_section = 0x7f02000d;
        public static final int mk_whiteColor = 0x7f02000e;
    }
    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f030000;
        public static final int activity_vertical_margin = 0x7f030001;
    }
    public static final class drawable {
        private drawable() {}

        public static final int app_icon = 0x7f040001;
        public static final int crop_cancel_btn = 0x7f040002;
        public static final int crop_ok_btn = 0x7f040003;
        public static final int cropcancel = 0x7f040004;
        public static final int cropok = 0x7f040005;
        public static final int ic_launcher = 0x7f040006;
        public static final int icon = 0x7f040007;
        public static final int mk_back_btn = 0x7f040008;
        public static final int mk_background_stroke = 0x7f040009;
        public static final int mk_blackbackground_stroke = 0x7f04000a;
        public static final int mk_btn_board = 0x7f04000b;
        public static final int mk_btn_board_disabled = 0x7f04000c;
        public static final int mk_btn_board_highlighted = 0x7f04000d;
        public static final int mk_btn_board_normal = 0x7f04000e;
        public static final int mk_btn_green = 0x7f04000f;
        public static final int mk_btn_green_disabled = 0x7f040010;
        public static final int mk_btn_green_highlighted = 0x7f040011;
        public static final int mk_btn_green_normal = 0x7f040012;
        public static final int mk_close_btn = 0x7f040013;
        public static final int mk_dr_common_button_border = 0x7f040014;
        public static final int mk_dr_common_button_drak_gray_bg = 0x7f040015;
        public static final int mk_dr_common_button_gray_bg = 0x7f040016;
        public static final int mk_dr_common_button_lack_orange_bg = 0x7f040017;
        public static final int mk_dr_common_button_light_gray_bg = 0x7f040018;
        public static final int mk_dr_common_button_orange_bg = 0x7f040019;
        public static final int mk_dr_common_dialog_white_bg = 0x7f04001a;
        public static final int mk_dr_common_edittext_gray_bg = 0x7f04001b;
        public static final int mk_dr_common_edittext_gray_bg2 = 0x7f04001c;
        public static final int mk_dr_common_lack_bottom_white_bg = 0x7f04001d;
        public static final int mk_dr_common_white_bg = 0x7f04001e;
        public static final int mk_dr_upadte_dialog_ly_bg = 0x7f04001f;
        public static final int mk_dr_update_dialog_btn_bg = 0x7f040020;
        public static final int mk_edittext_background_radius = 0x7f040021;
        public static final int mk_exitdialog_btn_exit_text = 0x7f040022;
        public static final int mk_floatlogo_icon = 0x7f040023;
        public static final int mk_icon = 0x7f040024;
        public static final int mk_loading_bg = 0x7f040025;
        public static final int mk_loading_bg2 = 0x7f040026;
        public static final int mk_p_account_popwin_arrow = 0x7f040027;
        public static final int mk_p_dr_account_popwin_bg = 0x7f040028;
        public static final int mk_p_dr_common_dialog_white_bg = 0x7f040029;
        public static final int mk_p_list_item_bg = 0x7f04002a;
        public static final int mk_p_list_item_bg_pressed = 0x7f04002b;
        public static final int mk_p_list_pressed_holo_light = 0x7f04002c;
        public static final int mk_paytype_cell_check = 0x7f04002d;
        public static final int mk_progress_bar_states = 0x7f04002e;
        public static final int mk_recharge_uppay = 0x7f04002f;
        public static final int mk_recharge_wechatpay = 0x7f040030;
        public static final int mk_recharge_zhifubao = 0x7f040031;
        public static final int mk_sdk_baritem_back_highlighted = 0x7f040032;
        public static final int mk_sdk_baritem_back_normal = 0x7f040033;
        public static final int mk_sdk_baritem_close_highlighted = 0x7f040034;
        public static final int mk_sdk_baritem_close_normal = 0x7f040035;
        public static final int mk_sdk_bindbutton = 0x7f040036;
        public static final int mk_sdk_logoutbutton = 0x7f040037;
        public static final int mk_sdk_mainlogo = 0x7f040038;
        public static final int mk_sdk_onekeybutton = 0x7f040039;
        public static final int mk_sdk_password = 0x7f04003a;
        public static final int mk_sdk_phoneregisterbutton = 0x7f04003b;
        public static final int mk_sdk_servicebutton = 0x7f04003c;
        public static final int mk_sdk_sms = 0x7f04003d;
        public static final int mk_sdk_updatebutton = 0x7f04003e;
        public static final int mk_sdk_userloginbutton = 0x7f04003f;
        public static final int mk_sdk_username = 0x7f040040;
        public static final int mk_strip_bg_with_title = 0x7f040041;
        public static final int mk_title_back_ic = 0x7f040042;
        public static final int mk_title_back_ic2 = 0x7f040043;
        public static final int mk_title_close_im = 0x7f040044;
        public static final int mk_title_delete = 0x7f040045;
        public static final int mk_tv_highlighted = 0x7f040046;
        public static final int sample_mofaquan = 0x7f040047;
    }
    public static final class id {
        private id() {}

        public static final int CropDiscard = 0x7f050000;
        public static final int CropImageView = 0x7f050001;
        public static final int CropSave = 0x7f050002;
        public static final int announcement_dialog_back_im = 0x7f050003;
        public static final int announcement_dialog_delete_im = 0x7f050004;
        public static final int announcement_dialog_head_rl = 0x7f050005;
        public static final int announcement_dialog_msg_tv = 0x7f050006;
        public static final int announcement_dialog_name_sl = 0x7f050007;
        public static final int announcement_dialog_title_tv = 0x7f050008;
        public static final int announcement_dialog_web_ly = 0x7f050009;
        public static final int announcement_dialog_web_progress_bar = 0x7f05000a;
        public static final int announcement_dialog_wv = 0x7f05000b;
        public static final int bind_phone_fragment_content_ly = 0x7f05000c;
        public static final int float_ib = 0x7f05000d;
        public static final int image_view_loading = 0x7f05000e;
        public static final int image_view_splash = 0x7f05000f;
        public static final int mk_back_btn = 0x7f050010;
        public static final int mk_base_content = 0x7f050011;
        public static final int mk_bindphonebutton_rl = 0x7f050012;
        public static final int mk_bottom_line_view = 0x7f050013;
        public static final int mk_button_ll = 0x7f050014;
        public static final int mk_changereg_tv = 0x7f050015;
        public static final int mk_code_et = 0x7f050016;
        public static final int mk_code_ll = 0x7f050017;
        public static final int mk_copypassword_et = 0x7f050018;
        public static final int mk_copypassword_ll = 0x7f050019;
        public static final int mk_exit_btn = 0x7f05001a;
        public static final int mk_exit_cancel_btn = 0x7f05001b;
        public static final int mk_exit_cancel_img = 0x7f05001c;
        public static final int mk_forgetpassword_tv = 0x7f05001d;
        public static final int mk_getcode_tv = 0x7f05001e;
        public static final int mk_green_btn = 0x7f05001f;
        public static final int mk_guest_register_account_tv = 0x7f050020;
        public static final int mk_guest_register_password_tv = 0x7f050021;
        public static final int mk_guest_register_saveinfo_tv = 0x7f050022;
        public static final int mk_guest_register_saveinfo_tv2 = 0x7f050023;
        public static final int mk_guest_register_start_btn = 0x7f050024;
        public static final int mk_guest_register_tip_title_tv = 0x7f050025;
        public static final int mk_head_top_layout = 0x7f050026;
        public static final int mk_head_top_line = 0x7f050027;
        public static final int mk_line1_rl = 0x7f050028;
        public static final int mk_line1_rl2 = 0x7f050029;
        public static final int mk_lineView = 0x7f05002a;
        public static final int mk_listview = 0x7f05002b;
        public static final int mk_loading_pregressbar = 0x7f05002c;
        public static final int mk_loading_progress_ll = 0x7f05002d;
        public static final int mk_loading_textview = 0x7f05002e;
        public static final int mk_login_popwin_arrow_im = 0x7f05002f;
        public static final int mk_login_popwin_arrow_ly = 0x7f050030;
        public static final int mk_login_user_name_im = 0x7f050031;
        public static final int mk_logincancel_btn = 0x7f050032;
        public static final int mk_logininfo_progress = 0x7f050033;
        public static final int mk_logoutbutton_rl = 0x7f050034;
        public static final int mk_mainlogo_iv = 0x7f050035;
        public static final int mk_navigationbar_layout = 0x7f050036;
        public static final int mk_newpassword_et = 0x7f050037;
        public static final int mk_newpassword_ll = 0x7f050038;
        public static final int mk_oldpassword_et = 0x7f050039;
        public static final int mk_oldpassword_ll = 0x7f05003a;
        public static final int mk_onekeyregister_button = 0x7f05003b;
        public static final int mk_order_layout = 0x7f05003c;
        public static final int mk_order_price_line_layout = 0x7f05003d;
        public static final int mk_order_textview = 0x7f05003e;
        public static final int mk_order_title_line_layout = 0x7f05003f;
        public static final int mk_p_user_screen_name_btn = 0x7f050040;
        public static final int mk_p_user_screen_password_btn = 0x7f050041;
        public static final int mk_p_wea_contentview = 0x7f050042;
        public static final int mk_password_et = 0x7f050043;
        public static final int mk_password_ll = 0x7f050044;
        public static final int mk_pay_btn = 0x7f050045;
        public static final int mk_pay_type_layout = 0x7f050046;
        public static final int mk_pay_type_line_layout = 0x7f050047;
        public static final int mk_paytype_list_item_imageview = 0x7f050048;
        public static final int mk_paytype_list_item_text = 0x7f050049;
        public static final int mk_phoneDesc_tv = 0x7f05004a;
        public static final int mk_phone_et = 0x7f05004b;
        public static final int mk_phone_ll = 0x7f05004c;
        public static final int mk_phone_tv = 0x7f05004d;
        public static final int mk_phonedesc_tv = 0x7f05004e;
        public static final int mk_phoneregister_button = 0x7f05004f;
        public static final int mk_popwin_account_tv = 0x7f050050;
        public static final int mk_popwin_list_item_content_layout = 0x7f050051;
        public static final int mk_popwin_list_layout = 0x7f050052;
        public static final int mk_price_layout = 0x7f050053;
        public static final int mk_price_textview = 0x7f050054;
        public static final int mk_product_name_textview = 0x7f050055;
        public static final int mk_product_title_layout = 0x7f050056;
        public static final int mk_register_tv = 0x7f050057;
        public static final int mk_role_layout = 0x7f050058;
        public static final int mk_role_line_layout = 0x7f050059;
        public static final int mk_role_name_textview = 0x7f05005a;
        public static final int mk_sdk_bindphone_iv = 0x7f05005b;
        public static final int mk_sdk_logout_iv = 0x7f05005c;
        public static final int mk_sdk_palyergroupqq_tv = 0x7f05005d;
        public static final int mk_sdk_playerqroup_rl = 0x7f05005e;
        public static final int mk_sdk_service_iv = 0x7f05005f;
        public static final int mk_sdk_servicephone_rl = 0x7f050060;
        public static final int mk_sdk_servicephone_tv = 0x7f050061;
        public static final int mk_sdk_serviceqq_rl = 0x7f050062;
        public static final int mk_sdk_serviceqq_tv = 0x7f050063;
        public static final int mk_sdk_sms_iv = 0x7f050064;
        public static final int mk_sdk_updatepassword_iv = 0x7f050065;
        public static final int mk_selected_chb = 0x7f050066;
        public static final int mk_servicebutton_rl = 0x7f050067;
        public static final int mk_title_back_ly = 0x7f050068;
        public static final int mk_title_ly = 0x7f050069;
        public static final int mk_titlebar_back_btn = 0x7f05006a;
        public static final int mk_titlebar_close_btn = 0x7f05006b;
        public static final int mk_titlebar_layout = 0x7f05006c;
        public static final int mk_titlebar_title = 0x7f05006d;
        public static final int mk_updatepasswordbutton_rl = 0x7f05006e;
        public static final int mk_userlogin_button = 0x7f05006f;
        public static final int mk_username_et = 0x7f050070;
        public static final int mk_username_ll = 0x7f050071;
        public static final int mk_username_tv = 0x7f050072;
        public static final int mk_version_ll = 0x7f050073;
        public static final int mk_version_tv = 0x7f050074;
        public static final int mk_wea_progress = 0x7f050075;
        public static final int mk_web_progress = 0x7f050076;
        public static final int mk_webview_contentview = 0x7f050077;
        public static final int pop_list = 0x7f050078;
        public static final int real_name_dialog_cancel_btn = 0x7f050079;
        public static final int real_name_dialog_card_et = 0x7f05007a;
        public static final int real_name_dialog_certified_btn = 0x7f05007b;
        public static final int real_name_dialog_head_rl = 0x7f05007c;
        public static final int real_name_dialog_msg_tv = 0x7f05007d;
        public static final int real_name_dialog_name_et = 0x7f05007e;
        public static final int real_name_dialog_name_ly = 0x7f05007f;
        public static final int real_name_dialog_name_sl = 0x7f050080;
        public static final int real_name_dialog_num_et = 0x7f050081;
        public static final int real_name_dialog_num_ly = 0x7f050082;
        public static final int real_name_dialog_rule2_tv = 0x7f050083;
        public static final int real_name_dialog_rule_tv = 0x7f050084;
        public static final int real_name_dialog_title_tv = 0x7f050085;
        public static final int uni_splash_layout = 0x7f050086;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f060000;
        public static final int cropimage = 0x7f060001;
        public static final int mk_autologin_layout = 0x7f060002;
        public static final int mk_codelogin_layout = 0x7f060003;
        public static final int mk_exitdialog_layout = 0x7f060004;
        public static final int mk_float_view = 0x7f060005;
        public static final int mk_game_sdk_announcement_dialog_layout = 0x7f060006;
        public static final int mk_game_sdk_policy_tip_dialog_layout = 0x7f060007;
        public static final int mk_game_sdk_real_name_dialog_layout = 0x7f060008;
        public static final int mk_game_sdk_tip_dialog_layout = 0x7f060009;
        public static final int mk_game_sdk_update_dialog_layout = 0x7f06000a;
        public static final int mk_game_splash_layout = 0x7f06000b;
        public static final int mk_guest_register_tip_layout = 0x7f06000c;
        public static final int mk_list_layout = 0x7f06000d;
        public static final int mk_loading_layout = 0x7f06000e;
        public static final int mk_login_layout = 0x7f06000f;
        public static final int mk_main_layout = 0x7f060010;
        public static final int mk_navigationbar_layout = 0x7f060011;
        public static final int mk_p_account_popwin_list_item_layout = 0x7f060012;
        public static final int mk_p_account_popwin_list_layout = 0x7f060013;
        public static final int mk_p_game_sdk_tip_dialog_layout = 0x7f060014;
        public static final int mk_p_user_screen_hot_view_layout = 0x7f060015;
        public static final int mk_p_wea_view_layout = 0x7f060016;
        public static final int mk_payfootview_layout = 0x7f060017;
        public static final int mk_payheadview_layout = 0x7f060018;
        public static final int mk_paytype_list_item = 0x7f060019;
        public static final int mk_phonelogin_layout = 0x7f06001a;
        public static final int mk_realname_dialog_layout = 0x7f06001b;
        public static final int mk_resetpassword_layout = 0x7f06001c;
        public static final int mk_service_layout = 0x7f06001d;
        public static final int mk_title_back_layout = 0x7f06001e;
        public static final int mk_user_register_layout = 0x7f06001f;
        public static final int mk_usercenter_layout = 0x7f060020;
        public static final int mk_userregister_layout = 0x7f060021;
        public static final int mk_userupdate_layout = 0x7f060022;
        public static final int mk_webview_layout = 0x7f060023;
    }
    public static final class string {
        private string() {}

        public static final int action_settings = 0x7f080000;
        public static final int app_name = 0x7f080001;
        public static final int cancel = 0x7f080002;
        public static final int hello_world = 0x7f080004;
        public static final int no_storage_card = 0x7f080005;
        public static final int not_enough_space = 0x7f080006;
        public static final int please_wait = 0x7f080007;
        public static final int preparing_card = 0x7f080008;
        public static final int save = 0x7f080009;
        public static final int saving_image = 0x7f08000a;
    }
    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
        public static final int mk_main_dialog_theme = 0x7f090006;
    }
    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f0a0000;
    }
}
