package com.bradeza.szjz;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int loading_animation = 2130771997;
    }

    public static final class attr {
        private attr() {}

        public static final int backColor = 2130903105;
        public static final int penColor = 2130903815;
        public static final int penWidth = 2130903816;
    }

    public static final class color {
        private color() {}

        public static final int baseTitleBarColor = 2131034145;
        public static final int black = 2131034146;
        public static final int mineTextColorGray = 2131034626;
        public static final int purple_200 = 2131034741;
        public static final int purple_500 = 2131034742;
        public static final int purple_700 = 2131034743;
        public static final int red = 2131034745;
        public static final int teal_200 = 2131034758;
        public static final int teal_700 = 2131034759;
        public static final int textBlue = 2131034763;
        public static final int textColor = 2131034764;
        public static final int textColor7b7b7b = 2131034765;
        public static final int textColorGray = 2131034766;
        public static final int textColorHint = 2131034767;
        public static final int textColorLine = 2131034768;
        public static final int textColorOrange = 2131034769;
        public static final int textColorb7b7b7 = 2131034770;
        public static final int white = 2131034801;
        public static final int white70 = 2131034802;
        public static final int white90 = 2131034803;
    }

    public static final class drawable {
        private drawable() {}

        public static final int about_bg = 2131165437;
        public static final int about_img = 2131165438;
        public static final int add_idcard = 2131165439;
        public static final int addcertificate = 2131165440;
        public static final int addphoto = 2131165441;
        public static final int approve_call = 2131165442;
        public static final int approve_error = 2131165443;
        public static final int approve_loading = 2131165444;
        public static final int approve_tips = 2131165445;
        public static final int back = 2131165448;
        public static final int back_white = 2131165449;
        public static final int bitian = 2131165452;
        public static final int btn_blue_rang = 2131165455;
        public static final int buttom_img = 2131165464;
        public static final int buttom_img_0_aqwj = 2131165465;
        public static final int buttom_img_0_dtfw = 2131165466;
        public static final int buttom_img_0_gcjl = 2131165467;
        public static final int buttom_img_0_jlwj = 2131165468;
        public static final int buttom_img_0_jyjc = 2131165469;
        public static final int buttom_img_0_s = 2131165470;
        public static final int buttom_img_0_task = 2131165471;
        public static final int buttom_img_0_total = 2131165472;
        public static final int buttom_img_0_xmzl = 2131165473;
        public static final int buttom_img_0_yswj = 2131165474;
        public static final int buttom_img_0_zhwj = 2131165475;
        public static final int buttom_img_1_d = 2131165476;
        public static final int buttom_img_1_j = 2131165477;
        public static final int buttom_img_1_jj = 2131165478;
        public static final int buttom_img_1_m = 2131165479;
        public static final int buttom_img_1_n = 2131165480;
        public static final int buttom_img_add_log = 2131165481;
        public static final int buttom_img_jlhf = 2131165482;
        public static final int buttom_more = 2131165483;
        public static final int certificate_bg = 2131165484;
        public static final int certificate_bg1 = 2131165485;
        public static final int change_pass_tip_bg = 2131165486;
        public static final int check_circle_filled = 2131165487;
        public static final int check_no = 2131165488;
        public static final int check_yes = 2131165489;
        public static final int checkbox = 2131165490;
        public static final int checkbox_style = 2131165491;
        public static final int circular_12_boder_white = 2131165492;
        public static final int circular_12_white49 = 2131165493;
        public static final int circular_15_white = 2131165494;
        public static final int circular_15_white1 = 2131165495;
        public static final int circular_1_boder_blue = 2131165496;
        public static final int circular_20_top_white = 2131165497;
        public static final int circular_4_gray = 2131165498;
        public static final int circular_5_0_5_black30 = 2131165499;
        public static final int circular_5_blue = 2131165500;
        public static final int circular_5_cccccc = 2131165501;
        public static final int circular_5_fcfcfc = 2131165502;
        public static final int circular_5_top_gray = 2131165503;
        public static final int clear_img = 2131165504;
        public static final int clear_img1 = 2131165505;
        public static final int clear_img_blue = 2131165506;
        public static final int daiban_img = 2131165507;
        public static final int daiban_txt = 2131165508;
        public static final int default_face_1 = 2131165509;
        public static final int default_face_2 = 2131165510;
        public static final int default_face_3 = 2131165511;
        public static final int default_face_4 = 2131165512;
        public static final int default_user = 2131165513;
        public static final int delete = 2131165514;
        public static final int dg_delete = 2131165520;
        public static final int empty = 2131165521;
        public static final int face_collect_s = 2131165522;
        public static final int forget_bg = 2131165523;
        public static final int forget_mobile = 2131165524;
        public static final int head_user_e = 2131165525;
        public static final int head_user_s = 2131165526;
        public static final int head_writ_img = 2131165527;
        public static final int ic_clean_gray = 2131165528;
        public static final int ic_collect_img = 2131165530;
        public static final int ic_company_default = 2131165531;
        public static final int ic_delete = 2131165532;
        public static final int ic_launcher_background = 2131165537;
        public static final int ic_launcher_foreground = 2131165538;
        public static final int ic_primiss = 2131165547;
        public static final int ic_yzm = 2131165549;
        public static final int input_bg = 2131165550;
        public static final int input_cet_bg = 2131165551;
        public static final int loading = 2131165560;
        public static final int loading_dialog_bg = 2131165561;
        public static final int login_btn = 2131165562;
        public static final int login_btn_blue = 2131165563;
        public static final int login_btn_blue_10 = 2131165564;
        public static final int login_hide = 2131165565;
        public static final int login_password = 2131165566;
        public static final int login_show = 2131165567;
        public static final int login_top_bg = 2131165568;
        public static final int login_user = 2131165569;
        public static final int main_bg = 2131165578;
        public static final int main_bottom_bg = 2131165579;
        public static final int main_bottom_btn_blue = 2131165580;
        public static final int main_bottom_center = 2131165581;
        public static final int main_check = 2131165582;
        public static final int main_daiban_img = 2131165583;
        public static final int main_home_check_img = 2131165584;
        public static final int main_home_uncheck_img = 2131165585;
        public static final int main_mine_check_img = 2131165586;
        public static final int main_mine_uncheck_img = 2131165587;
        public static final int main_msg_img = 2131165588;
        public static final int main_tab_bg = 2131165589;
        public static final int main_total_bg = 2131165590;
        public static final int mine_bg = 2131165601;
        public static final int mine_check = 2131165602;
        public static final int mine_func_1 = 2131165603;
        public static final int mine_func_2 = 2131165604;
        public static final int mine_func_3 = 2131165605;
        public static final int mine_func_4 = 2131165606;
        public static final int mine_head_bg = 2131165607;
        public static final int mine_head_txt = 2131165608;
        public static final int more = 2131165609;
        public static final int more7b7b7b = 2131165610;
        public static final int more_add = 2131165611;
        public static final int more_down = 2131165612;
        public static final int more_remove = 2131165613;
        public static final int more_up = 2131165614;
        public static final int moreblack = 2131165615;
        public static final int morewhite = 2131165616;
        public static final int morewhite1 = 2131165617;
        public static final int msg_daiban_next = 2131165618;
        public static final int msg_img = 2131165619;
        public static final int msg_txt = 2131165620;
        public static final int oval_black = 2131165644;
        public static final int oval_red = 2131165645;
        public static final int project_address = 2131165646;
        public static final int project_bg = 2131165647;
        public static final int project_info_bg = 2131165648;
        public static final int project_type = 2131165649;
        public static final int shade_top_5 = 2131165712;
        public static final int sm_default_1 = 2131165713;
        public static final int sm_default_2 = 2131165714;
        public static final int sm_default_3 = 2131165715;
        public static final int sm_default_4 = 2131165716;
        public static final int sm_default_e = 2131165717;
        public static final int sm_default_s = 2131165718;
        public static final int tips_dialog = 2131165721;
        public static final int tips_img = 2131165722;
        public static final int top_bg = 2131165728;
        public static final int top_shade = 2131165729;
        public static final int update_bg = 2131165751;
        public static final int user_info_bg = 2131165752;
        public static final int welcome = 2131165753;
        public static final int welcome_bg = 2131165754;
    }

    public static final class id {
        private id() {}

        public static final int aboutll = 2131230743;
        public static final int activity_main_btn = 2131230805;
        public static final int activity_main_fragment = 2131230806;
        public static final int address = 2131230808;
        public static final int address_hint = 2131230809;
        public static final int agan_ll = 2131230810;
        public static final int agreement_content = 2131230811;
        public static final int baseinfo = 2131230844;
        public static final int birth = 2131230850;
        public static final int btn_clear = 2131230865;
        public static final int btn_save = 2131230867;
        public static final int cancel = 2131230874;
        public static final int cb_check = 2131230878;
        public static final int center = 2131230880;
        public static final int centerLogo = 2131230881;
        public static final int certTime = 2131230884;
        public static final int cert_name = 2131230885;
        public static final int cert_no = 2131230886;
        public static final int cert_type = 2131230887;
        public static final int certificate_name = 2131230888;
        public static final int certificate_no = 2131230889;
        public static final int certificate_status = 2131230890;
        public static final int certificate_time = 2131230891;
        public static final int certificate_time_title = 2131230892;
        public static final int check = 2131230896;
        public static final int cjf = 2131230906;
        public static final int clear_img = 2131230907;
        public static final int clearll = 2131230909;
        public static final int close = 2131230913;
        public static final int closeView = 2131230914;
        public static final int color_black = 2131230918;
        public static final int color_red = 2131230919;
        public static final int company_img = 2131230920;
        public static final int company_name = 2131230921;
        public static final int company_time = 2131230922;
        public static final int confirm = 2131230924;
        public static final int container = 2131230927;
        public static final int content = 2131230928;
        public static final int content1 = 2131230929;
        public static final int content2 = 2131230930;
        public static final int content3 = 2131230931;
        public static final int content4 = 2131230932;
        public static final int content5 = 2131230933;
        public static final int content6 = 2131230934;
        public static final int content7 = 2131230935;
        public static final int content8 = 2131230936;
        public static final int content9 = 2131230937;
        public static final int daiban_img = 2131230951;
        public static final int daiban_num = 2131230952;
        public static final int dialog_title = 2131230968;
        public static final int dialog_view = 2131230969;
        public static final int email = 2131230993;
        public static final int empty_img = 2131230994;
        public static final int empty_rl = 2131230995;
        public static final int empty_txt = 2131230996;
        public static final int endTime = 2131230998;
        public static final int fileSize = 2131231007;
        public static final int forget = 2131231019;
        public static final int forgetPassword = 2131231020;
        public static final int forum_context = 2131231021;
        public static final int function_img = 2131231025;
        public static final int function_list = 2131231026;
        public static final int function_name = 2131231027;
        public static final int function_num = 2131231028;
        public static final int getV = 2131231029;
        public static final int go_collect = 2131231033;
        public static final int guim = 2131231042;
        public static final int head_img = 2131231043;
        public static final int hint = 2131231046;
        public static final int hint1 = 2131231047;
        public static final int hint2 = 2131231048;
        public static final int hint3 = 2131231049;
        public static final int hint4 = 2131231050;
        public static final int hint5 = 2131231051;
        public static final int hint6 = 2131231052;
        public static final int hint7 = 2131231053;
        public static final int hint8 = 2131231054;
        public static final int home = 2131231055;
        public static final int home_img = 2131231057;
        public static final int idNum = 2131231064;
        public static final int id_card_num = 2131231065;
        public static final int imags = 2131231077;
        public static final int img = 2131231078;
        public static final int imgF = 2131231079;
        public static final int imgZ = 2131231082;
        public static final int img_default = 2131231083;
        public static final int img_hint = 2131231084;
        public static final int img_status = 2131231085;
        public static final int img_tip = 2131231086;
        public static final int info1_name = 2131231090;
        public static final int info2_name = 2131231091;
        public static final int info_gone = 2131231093;
        public static final int info_more = 2131231094;
        public static final int info_more1 = 2131231095;
        public static final int info_more1_ll = 2131231096;
        public static final int info_more1_text = 2131231097;
        public static final int info_more2 = 2131231098;
        public static final int info_more2_ll = 2131231099;
        public static final int info_more2_text = 2131231100;
        public static final int info_more_ll = 2131231101;
        public static final int info_more_text = 2131231102;
        public static final int info_name = 2131231103;
        public static final int iv_delete = 2131231115;
        public static final int iv_deleteF = 2131231116;
        public static final int iv_deleteZ = 2131231117;
        public static final int layout_closeAccount = 2131231136;
        public static final int left_back = 2131231142;
        public static final int line = 2131231145;
        public static final int line1 = 2131231146;
        public static final int list_recycle = 2131231152;
        public static final int ll4 = 2131231153;
        public static final int ll5 = 2131231154;
        public static final int ll6 = 2131231155;
        public static final int ll7 = 2131231156;
        public static final int ll8 = 2131231157;
        public static final int logOut = 2131231166;
        public static final int login_hint_bottom = 2131231167;
        public static final int login_hint_bottom_agreement = 2131231168;
        public static final int login_way = 2131231169;
        public static final int loginbtn = 2131231170;
        public static final int look = 2131231171;
        public static final int message = 2131231199;
        public static final int mine = 2131231202;
        public static final int mine_img = 2131231203;
        public static final int mobile = 2131231205;
        public static final int more = 2131231213;
        public static final int more_func = 2131231214;
        public static final int more_take = 2131231215;
        public static final int msg = 2131231217;
        public static final int msg1 = 2131231218;
        public static final int msg2 = 2131231219;
        public static final int msg3 = 2131231220;
        public static final int msgRl = 2131231221;
        public static final int msg_img = 2131231222;
        public static final int msg_num = 2131231223;
        public static final int msg_title = 2131231224;
        public static final int name = 2131231250;
        public static final int name_hint = 2131231251;
        public static final int newLL = 2131231262;
        public static final int new_hint = 2131231263;
        public static final int next = 2131231264;
        public static final int no = 2131231265;
        public static final int no_et = 2131231268;
        public static final int no_hint = 2131231269;
        public static final int nsInfo = 2131231277;
        public static final int oldLL = 2131231283;
        public static final int old_password = 2131231284;
        public static final int parent = 2131231299;
        public static final int password = 2131231303;
        public static final int password1 = 2131231304;
        public static final int paswll = 2131231306;
        public static final int pen_color_hint = 2131231310;
        public static final int personName = 2131231312;
        public static final int person_type = 2131231313;
        public static final int projectInfo = 2131231325;
        public static final int projectName = 2131231326;
        public static final int recyclerView = 2131231380;
        public static final int recyclerView1 = 2131231381;
        public static final int recyclerView2 = 2131231382;
        public static final int register = 2131231384;
        public static final int rlAgreement = 2131231390;
        public static final int rl_child = 2131231392;
        public static final int root = 2131231394;
        public static final int seal = 2131231413;
        public static final int sealImg = 2131231414;
        public static final int sealPhoto = 2131231415;
        public static final int sealTxt = 2131231416;
        public static final int seal_inpt = 2131231417;
        public static final int selectPictureBtn = 2131231430;
        public static final int sex = 2131231437;
        public static final int showHide = 2131231442;
        public static final int showHide1 = 2131231443;
        public static final int showHide_0 = 2131231444;
        public static final int signature = 2131231447;
        public static final int signaturePhoto = 2131231448;
        public static final int signatureTxt = 2131231449;
        public static final int silentDetectBtn = 2131231450;
        public static final int slogin = 2131231455;
        public static final int smart = 2131231456;
        public static final int startTime = 2131231476;
        public static final int status = 2131231484;
        public static final int status_reason = 2131231486;
        public static final int status_text = 2131231487;
        public static final int status_tips = 2131231488;
        public static final int status_tips1 = 2131231489;
        public static final int step1 = 2131231490;
        public static final int step2 = 2131231491;
        public static final int submit = 2131231495;
        public static final int sure = 2131231499;
        public static final int take = 2131231514;
        public static final int takePhoto = 2131231515;
        public static final int takePhotoF = 2131231516;
        public static final int takePhotoTxt = 2131231517;
        public static final int takePhotoTxtF = 2131231518;
        public static final int takePhotoTxtZ = 2131231519;
        public static final int takePhotoZ = 2131231520;
        public static final int tenantList = 2131231521;
        public static final int time = 2131231546;
        public static final int time_hint = 2131231547;
        public static final int tipTextView = 2131231549;
        public static final int tips = 2131231550;
        public static final int tishi = 2131231551;
        public static final int title = 2131231552;
        public static final int titleRl = 2131231554;
        public static final int todoRl = 2131231558;
        public static final int top = 2131231562;
        public static final int topRl = 2131231564;
        public static final int top_img = 2131231565;
        public static final int total_list = 2131231568;
        public static final int tv_cancel = 2131231583;
        public static final int tv_name = 2131231592;
        public static final int txt = 2131231598;
        public static final int type = 2131231599;
        public static final int type_hint = 2131231600;
        public static final int unit = 2131231607;
        public static final int user = 2131231611;
        public static final int user_head_img = 2131231612;
        public static final int user_head_img_status = 2131231613;
        public static final int user_head_text_status = 2131231614;
        public static final int user_img = 2131231615;
        public static final int version = 2131231618;
        public static final int versionLL = 2131231619;
        public static final int version_name = 2131231620;
        public static final int version_t = 2131231621;
        public static final int view = 2131231625;
        public static final int view1 = 2131231626;
        public static final int view_signature = 2131231632;
        public static final int workEndTime = 2131231649;
        public static final int workStartTime = 2131231650;
        public static final int xinzhi = 2131231661;
        public static final int yzm = 2131231686;
        public static final int yzm_ll = 2131231687;
        public static final int yzmbtn = 2131231688;
        public static final int zhibiaoxinxi = 2131231690;
        public static final int zhouqi = 2131231691;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_about = 2131427356;
        public static final int activity_approve = 2131427357;
        public static final int activity_certificate_add = 2131427358;
        public static final int activity_certificate_info = 2131427359;
        public static final int activity_certificate_list = 2131427360;
        public static final int activity_certification = 2131427361;
        public static final int activity_change_password = 2131427362;
        public static final int activity_company_info = 2131427363;
        public static final int activity_company_seal = 2131427364;
        public static final int activity_face_collect = 2131427365;
        public static final int activity_face_collect_success = 2131427366;
        public static final int activity_face_tool = 2131427367;
        public static final int activity_forget = 2131427368;
        public static final int activity_login = 2131427371;
        public static final int activity_main = 2131427372;
        public static final int activity_modify = 2131427373;
        public static final int activity_more_function = 2131427374;
        public static final int activity_project_info = 2131427375;
        public static final int activity_register = 2131427376;
        public static final int activity_seal_add = 2131427377;
        public static final int activity_signature = 2131427379;
        public static final int activity_signature_manager = 2131427380;
        public static final int activity_tant = 2131427381;
        public static final int activity_user_info = 2131427382;
        public static final int activity_web_view = 2131427383;
        public static final int activity_welcome = 2131427384;
        public static final int activity_x5 = 2131427385;
        public static final int dialog_agreement = 2131427403;
        public static final int dialog_exit = 2131427404;
        public static final int dialog_item_txt_list = 2131427405;
        public static final int dialog_primiss_notice = 2131427406;
        public static final int dialog_select_item = 2131427407;
        public static final int dialog_tips = 2131427408;
        public static final int dialog_tips_only_ok = 2131427409;
        public static final int dialog_top_toast = 2131427410;
        public static final int dialog_uodate = 2131427411;
        public static final int empty = 2131427413;
        public static final int item_buttom = 2131427416;
        public static final int item_data_total = 2131427417;
        public static final int item_default_face_img = 2131427418;
        public static final int item_default_img = 2131427419;
        public static final int item_mine_buttom = 2131427420;
        public static final int item_more_child = 2131427421;
        public static final int item_more_func_list = 2131427422;
        public static final int item_project_info = 2131427423;
        public static final int item_project_info_cjf = 2131427424;
        public static final int item_tant_list = 2131427425;
        public static final int layout_empty = 2131427430;
        public static final int layout_project_info = 2131427431;
        public static final int list_item_certificate_list = 2131427432;
        public static final int list_item_company_info = 2131427433;
        public static final int list_item_company_seal = 2131427434;
        public static final int list_item_show_photo = 2131427435;
        public static final int main_fragment = 2131427439;
        public static final int mine_fragment = 2131427454;
        public static final int progress_dialog = 2131427501;
        public static final int title_layout = 2131427547;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_background = 2131558401;
        public static final int ic_launcher_foreground = 2131558402;
        public static final int ic_launcher_round = 2131558403;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131755037;
        public static final int common_error_do_something_fail = 2131755052;
        public static final int common_error_net = 2131755053;
        public static final int common_error_net_time_out = 2131755054;
        public static final int common_error_request = 2131755055;
        public static final int common_error_server = 2131755056;
        public static final int common_error_server_json = 2131755057;
        public static final int fl_act_blink = 2131755067;
        public static final int fl_act_error = 2131755069;
        public static final int fl_act_light_not_right = 2131755071;
        public static final int fl_act_nod_head = 2131755072;
        public static final int fl_act_open_mouth = 2131755073;
        public static final int fl_act_screen_shaking = 2131755074;
        public static final int fl_act_shake_head = 2131755075;
        public static final int fl_act_silence = 2131755076;
        public static final int fl_incomplete_face = 2131755079;
        public static final int fl_no_chin = 2131755080;
        public static final int fl_no_face = 2131755081;
        public static final int fl_no_left_eye = 2131755082;
        public static final int fl_no_left_face = 2131755083;
        public static final int fl_no_mouth = 2131755084;
        public static final int fl_no_nose = 2131755085;
        public static final int fl_no_right_eye = 2131755086;
        public static final int fl_no_right_face = 2131755087;
        public static final int fl_pose_closer = 2131755088;
        public static final int fl_pose_farer = 2131755089;
        public static final int fl_pose_incorrect = 2131755090;
        public static final int fl_pose_keep = 2131755091;
        public static final int fl_pose_not_in_rect = 2131755092;
        public static final int fl_pose_open_eye = 2131755093;
        public static final int fl_reflect_prepare = 2131755094;
        public static final int fl_too_many_faces = 2131755095;
        public static final int loading = 2131755104;
        public static final int msg_cam_error = 2131755150;
        public static final int msg_inner_error = 2131755151;
        public static final int msg_light_bright = 2131755152;
        public static final int msg_light_dark = 2131755153;
        public static final int msg_light_norm = 2131755154;
        public static final int msg_net_error = 2131755155;
        public static final int msg_param_error = 2131755156;
        public static final int msg_user_cancel = 2131755157;
        public static final int net_fetch_data = 2131755194;
        public static final int net_fetch_failed = 2131755195;
        public static final int net_reporting = 2131755196;
        public static final int ocr_auto_succeed = 2131755197;
        public static final int ocr_auto_timeout = 2131755198;
        public static final int ocr_cam_begin_focus = 2131755199;
        public static final int ocr_cam_blur = 2131755200;
        public static final int ocr_cam_end_focus = 2131755201;
        public static final int ocr_card_closer = 2131755202;
        public static final int ocr_card_farer = 2131755203;
        public static final int ocr_manual_succeed = 2131755204;
        public static final int ocr_no_card = 2131755205;
        public static final int ocr_pose_keep = 2131755206;
        public static final int ocr_switch_to_auto = 2131755207;
        public static final int ocr_switch_to_manual = 2131755208;
        public static final int rst_failed = 2131755312;
        public static final int rst_succeed = 2131755313;
    }

    public static final class style {
        private style() {}

        public static final int CustomCheckboxTheme = 2131820822;
        public static final int Dialog_FS = 2131820824;
        public static final int Theme_TXVL = 2131821136;
        public static final int manoeuvre_loading_dialog = 2131821586;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] SignatureView = new int[] {2130903105, 2130903815, 2130903816};
        public static final int SignatureView_backColor = 0;
        public static final int SignatureView_penColor = 1;
        public static final int SignatureView_penWidth = 2;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 2131951618;
        public static final int provider_paths = 2131951619;
        public static final int x5webview_file_paths = 2131951626;
    }
}
