package com.dradaza.vn88;

public final class R {
    public static final class anim {
        public static final int fade_in = 0x7f010000;
        public static final int fade_out = 0x7f010001;
    }
    public static final class color {
        public static final int transparent_background = 0x7f020000;
    }
    public static final class drawable {
        public static final int btn_left_normal_bk = 0x7f030000;
        public static final int btn_normal_bk = 0x7f030001;
        public static final int btn_normal_bk1 = 0x7f030002;
        public static final int btn_normal_bk2 = 0x7f030003;
        public static final int btn_normal_bk3 = 0x7f030004;
        public static final int menu_account_bk01 = 0x7f030005;
        public static final int menu_login_bk = 0x7f030006;
    }
    public static final class id {
        public static final int FastRegister_view = 0x7f040000;
        public static final int Reative_Login = 0x7f040001;
        public static final int TextRegister = 0x7f040002;
        public static final int TextUserRA = 0x7f040003;
        public static final int account = 0x7f040004;
        public static final int accountEdittext = 0x7f040005;
        public static final int accountRel = 0x7f040006;
        public static final int btnFastRegister = 0x7f040007;
        public static final int btnForgetpwd = 0x7f040008;
        public static final int btnGoGame = 0x7f040009;
        public static final int btnLogin = 0x7f04000a;
        public static final int image_Regis = 0x7f04000b;
        public static final int login_view = 0x7f04000c;
        public static final int progressBar1 = 0x7f04000d;
        public static final int pwd = 0x7f04000e;
        public static final int pwdEdittext = 0x7f04000f;
        public static final int pwdRel = 0x7f040010;
        public static final int split_line = 0x7f040011;
    }
    public static final class layout {
        public static final int fastregisteractivity = 0x7f050000;
        public static final int loginactivity = 0x7f050001;
        public static final int loginprogressbar = 0x7f050002;
    }
    public static final class mipmap {
        public static final int icon = 0x7f060000;
    }
    public static final class string {
        public static final int ACCOUNT_KIT_CLIENT_TOKEN = 0x7f070000;
        public static final int app_name = 0x7f070001;
        public static final int facebook_app_id = 0x7f070002;
        public static final int fb_login_protocol_scheme = 0x7f070003;
        public static final int filter_vcode = 0x7f070004;
        public static final int login_failed = 0x7f070005;
        public static final int login_success = 0x7f070006;
        public static final int pay_cancel = 0x7f070007;
        public static final int pay_failed = 0x7f070008;
        public static final int pay_success = 0x7f070009;
        public static final int plsdk_error_AccountHasBind = 0x7f07000a;
        public static final int plsdk_error_AccountHasLocked = 0x7f07000b;
        public static final int plsdk_error_AccountIsNotExist = 0x7f07000c;
        public static final int plsdk_error_AccountLoginSuccess = 0x7f07000d;
        public static final int plsdk_error_AccountOrPwdWrong = 0x7f07000e;
        public static final int plsdk_error_CodeWrong = 0x7f07000f;
        public static final int plsdk_error_CreateAccountErrorOrHasRegister = 0x7f070010;
        public static final int plsdk_error_NetError = 0x7f070011;
        public static final int plsdk_error_ParamWrong = 0x7f070012;
        public static final int plsdk_error_SystemWrong = 0x7f070013;
        public static final int plsdk_error_Timeout = 0x7f070014;
        public static final int plsdk_str_account01 = 0x7f070015;
        public static final int plsdk_str_account02 = 0x7f070016;
        public static final int plsdk_str_cancel = 0x7f070017;
        public static final int plsdk_str_entergame = 0x7f070018;
        public static final int plsdk_str_forget = 0x7f070019;
        public static final int plsdk_str_login = 0x7f07001a;
        public static final int plsdk_str_moblie = 0x7f07001b;
        public static final int plsdk_str_ok = 0x7f07001c;
        public static final int plsdk_str_password01 = 0x7f07001d;
        public static final int plsdk_str_password02 = 0x7f07001e;
        public static final int plsdk_str_register = 0x7f07001f;
        public static final int plsdk_str_setting = 0x7f070020;
        public static final int plsdk_str_tip01 = 0x7f070021;
        public static final int plsdk_str_tip02 = 0x7f070022;
        public static final int plsdk_str_tip05 = 0x7f070023;
        public static final int plsdk_str_tip06 = 0x7f070024;
        public static final int plsdk_str_tip07 = 0x7f070025;
        public static final int plsdk_str_tip08 = 0x7f070026;
        public static final int plsdk_str_tip09 = 0x7f070027;
        public static final int plsdk_str_tip10 = 0x7f070028;
        public static final int plsdk_str_tip11 = 0x7f070029;
        public static final int plsdk_str_tip12 = 0x7f07002a;
        public static final int plsdk_str_tip13 = 0x7f07002b;
        public static final int plsdk_str_tip14 = 0x7f07002c;
        public static final int str_copy = 0x7f07002d;
    }
    public static final class style {
        public static final int Animation = 0x7f080000;
        public static final int AppBaseTheme = 0x7f080001;
        public static final int AppTheme = 0x7f080002;
        public static final int Transparent = 0x7f080003;
    }
    public static final class xml {
        public static final int network_security_config = 0x7f090000;
    }
}
