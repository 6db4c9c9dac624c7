package com.tencent.youtu.innerdeepdemo;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int yt_bar_title = 2130904218;

    public static final int yt_left_image = 2130904219;

    public static final int yt_left_image_visible = 2130904220;

    public static final int yt_left_text = 2130904221;

    public static final int yt_right_image_visible = 2130904222;

    public static final int yt_right_text = 2130904223;
  }

  public static final class color {
    private color() {}

    public static final int colorAccent = 2131034160;

    public static final int colorPrimary = 2131034161;

    public static final int colorPrimaryDark = 2131034162;

    public static final int yt_black = 2131034804;

    public static final int yt_black_text = 2131034805;

    public static final int yt_btn_unable = 2131034806;

    public static final int yt_button_color_press = 2131034807;

    public static final int yt_dlg_no_btn_text = 2131034808;

    public static final int yt_dlg_text = 2131034809;

    public static final int yt_gray_gap = 2131034810;

    public static final int yt_grey_bg = 2131034811;

    public static final int yt_grey_text = 2131034812;

    public static final int yt_line_color = 2131034813;

    public static final int yt_result_text = 2131034814;

    public static final int yt_sdk_base_blue = 2131034815;

    public static final int yt_sdk_base_blue_white = 2131034816;

    public static final int yt_sdk_guide_bg = 2131034817;

    public static final int yt_sdk_verify_bg = 2131034818;

    public static final int yt_upload_bg = 2131034819;

    public static final int yt_white = 2131034820;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2131099730;

    public static final int activity_vertical_margin = 2131099731;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher = 2131165536;

    public static final int ic_launcher_background = 2131165537;

    public static final int ic_launcher_foreground = 2131165538;

    public static final int ic_launcher_round = 2131165539;

    public static final int toggle_off = 2131165723;

    public static final int toggle_on = 2131165724;

    public static final int toggle_selector = 2131165725;

    public static final int yt_button_bg = 2131165755;

    public static final int yt_button_bg_cancle = 2131165756;

    public static final int yt_circle = 2131165757;

    public static final int yt_creditcard_front_border_blue = 2131165758;

    public static final int yt_creditcard_front_border_red = 2131165759;

    public static final int yt_creditcard_front_border_white = 2131165760;

    public static final int yt_face_words_bg = 2131165761;

    public static final int yt_flash_light_off = 2131165762;

    public static final int yt_flash_light_on = 2131165763;

    public static final int yt_idcard_back_border_blue = 2131165764;

    public static final int yt_idcard_back_border_red = 2131165765;

    public static final int yt_idcard_back_border_white = 2131165766;

    public static final int yt_idcard_front_border_blue = 2131165767;

    public static final int yt_idcard_front_border_red = 2131165768;

    public static final int yt_idcard_front_border_white = 2131165769;

    public static final int yt_ocr_viid_border_blue = 2131165770;

    public static final int yt_ocr_viid_border_white = 2131165771;

    public static final int yt_ocr_viid_tip = 2131165772;

    public static final int yt_round_corner_bg = 2131165773;

    public static final int yt_round_corner_bg_cancel = 2131165774;

    public static final int yt_round_corner_bg_press = 2131165775;

    public static final int yt_take_photo = 2131165776;

    public static final int yt_timeout_prg_bar = 2131165777;

    public static final int yt_timeout_prg_bg = 2131165778;

    public static final int yt_tip_background_round = 2131165779;
  }

  public static final class id {
    private id() {}

    public static final int action_num = 2131230798;

    public static final int action_spinner1 = 2131230799;

    public static final int action_spinner2 = 2131230800;

    public static final int appidtextview = 2131230821;

    public static final int avd_bar_title = 2131230829;

    public static final int avd_left_button = 2131230830;

    public static final int avd_left_image = 2131230831;

    public static final int avd_left_text = 2131230832;

    public static final int avd_right_button = 2131230833;

    public static final int avd_right_image = 2131230834;

    public static final int avd_right_text = 2131230835;

    public static final int buttonBack = 2131230869;

    public static final int buttonNum = 2131230870;

    public static final int cloud_face_verify_ll = 2131230916;

    public static final int idedittext = 2131231066;

    public static final int imageView = 2131231071;

    public static final int infoResult = 2131231092;

    public static final int ispublicservicetooglebtn = 2131231106;

    public static final int lightLiveCheckBtn = 2131231144;

    public static final int lipReadingBtn = 2131231149;

    public static final int ocrbankcardBtn = 2131231278;

    public static final int ocridcardBtn = 2131231279;

    public static final int ocrviidBtn = 2131231280;

    public static final int ocrviidBtn2 = 2131231281;

    public static final int poseDetectBtn = 2131231317;

    public static final int poseReflectDetectBtn = 2131231318;

    public static final int selectImage = 2131231429;

    public static final int selectPictureBtn = 2131231430;

    public static final int selfTakeImage_big = 2131231435;

    public static final int selfTakeImage_small = 2131231436;

    public static final int silentDetectBtn = 2131231450;

    public static final int version_tv = 2131231622;

    public static final int wbcf_avd_button_no = 2131231640;

    public static final int wbcf_avd_button_yes = 2131231641;

    public static final int wbcf_avd_dialog_tip = 2131231642;

    public static final int wbcf_avd_dialog_title = 2131231643;

    public static final int wbcf_avd_root_view = 2131231644;

    public static final int yt_avd_contain = 2131231663;

    public static final int yt_avd_title_bar = 2131231664;

    public static final int yt_back_relativelayout = 2131231665;

    public static final int yt_circle_view = 2131231666;

    public static final int yt_flash_button = 2131231667;

    public static final int yt_fragment_container = 2131231668;

    public static final int yt_live_detection_preview = 2131231669;

    public static final int yt_live_lux_textview = 2131231670;

    public static final int yt_live_num_textview = 2131231671;

    public static final int yt_live_num_tip_textview = 2131231672;

    public static final int yt_live_preview_layout = 2131231673;

    public static final int yt_live_tip_textview = 2131231674;

    public static final int yt_ocr_animate_tip = 2131231675;

    public static final int yt_ocr_preview = 2131231676;

    public static final int yt_ocr_prompt_image_layout = 2131231677;

    public static final int yt_ocr_prompt_imageview = 2131231678;

    public static final int yt_ocr_surfaceview = 2131231679;

    public static final int yt_ocr_tips = 2131231680;

    public static final int yt_reflect_layout = 2131231681;

    public static final int yt_take_photo_button = 2131231682;

    public static final int yt_timeout_prg_bar = 2131231683;

    public static final int yt_timeout_prg_text = 2131231684;

    public static final int yt_timeout_rl = 2131231685;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 2131427372;

    public static final int yt_base_activity_layout = 2131427557;

    public static final int yt_base_fragment_layout = 2131427558;

    public static final int yt_dialog_layout = 2131427559;

    public static final int yt_liveness_fragment_layout = 2131427560;

    public static final int yt_ocr_fragment_layout = 2131427561;

    public static final int yt_ocr_viid_fragment_layout = 2131427562;

    public static final int yt_selectpicture = 2131427563;

    public static final int yt_title_bar_layout = 2131427564;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_round = 2131558403;

    public static final int yt_back = 2131558404;

    public static final int yt_back_ic = 2131558405;

    public static final int yt_shelter = 2131558406;

    public static final int yt_tip_bg = 2131558407;
  }

  public static final class raw {
    private raw() {}

    public static final int yt_blinking = 2131689473;

    public static final int yt_good = 2131689474;

    public static final int yt_keep_face_in = 2131689475;

    public static final int yt_open_mouth = 2131689476;

    public static final int yt_read_loudly = 2131689477;

    public static final int yt_shake_head = 2131689478;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131755037;

    public static final int fl_act_blink = 2131755067;

    public static final int fl_act_closer_far = 2131755068;

    public static final int fl_act_error = 2131755069;

    public static final int fl_act_far_closer = 2131755070;

    public static final int fl_act_light_not_right = 2131755071;

    public static final int fl_act_nod_head = 2131755072;

    public static final int fl_act_open_mouth = 2131755073;

    public static final int fl_act_screen_shaking = 2131755074;

    public static final int fl_act_shake_head = 2131755075;

    public static final int fl_act_silence = 2131755076;

    public static final int fl_act_turn_left = 2131755077;

    public static final int fl_act_turn_right = 2131755078;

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

    public static final int ocr_viid_card_down = 2131755209;

    public static final int ocr_viid_card_keep_vert = 2131755210;

    public static final int ocr_viid_card_left = 2131755211;

    public static final int ocr_viid_card_near_edge = 2131755212;

    public static final int ocr_viid_card_not_found = 2131755213;

    public static final int ocr_viid_card_revert = 2131755214;

    public static final int ocr_viid_card_revertdone = 2131755215;

    public static final int ocr_viid_card_right = 2131755216;

    public static final int ocr_viid_card_too_far = 2131755217;

    public static final int ocr_viid_card_up = 2131755218;

    public static final int ocr_viid_finish = 2131755219;

    public static final int ocr_viid_not_card01 = 2131755220;

    public static final int ocr_viid_not_card02 = 2131755221;

    public static final int ocr_viid_not_card03 = 2131755222;

    public static final int rst_failed = 2131755312;

    public static final int rst_succeed = 2131755313;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2131820552;

    public static final int YtAlertButton_No = 2131821583;

    public static final int YtAlertButton_Yes = 2131821584;

    public static final int yt_white_text_16sp_style = 2131821595;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] YtTitleBarAttr = { 2130904218, 2130904219, 2130904220, 2130904221, 2130904222, 2130904223 };

    public static final int YtTitleBarAttr_yt_bar_title = 0;

    public static final int YtTitleBarAttr_yt_left_image = 1;

    public static final int YtTitleBarAttr_yt_left_image_visible = 2;

    public static final int YtTitleBarAttr_yt_left_text = 3;

    public static final int YtTitleBarAttr_yt_right_image_visible = 4;

    public static final int YtTitleBarAttr_yt_right_text = 5;
  }
}
