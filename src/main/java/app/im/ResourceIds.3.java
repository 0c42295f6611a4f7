package app.im;

/**
 * Each assigned value follows the Android resource id layout 0xPPTTEEEE: package byte 0x7f for the
 * application's own resources, a type byte (0x09 for every entry here) and a 16-bit entry index.
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * Changing a number here without recompiling those classes leaves them holding the old id.
 */
public final class ResourceIds {
	public static final int left_file_icon;
	public static final int left_filename;
	public static final int left_filesize;
	public static final int left_filestate;
	public static final int left_iv_icon;
	public static final int left_msg_nickname_file;
	public static final int left_security_img;
	public static final int left_time;
	public static final int line;
	/**
	 * Entry indexes follow the field names in plain character-code order, one index per name. Here
	 * line1, line2 and line3 get 0x0422, 0x0423 and 0x0424, and line_above_btn follows at 0x0425.
	 */
	public static final int line1 = 0x7f090422;
	public static final int line2 = 0x7f090423;
	public static final int line3 = 0x7f090424;
	public static final int line_above_btn = 0x7f090425;
	public static final int line_al_id = 0x7f090426;
	public static final int line_between_two_btn = 0x7f090427;
	public static final int line_bottom;
	public static final int line_id = 0x7f090429;
	public static final int line_layout = 0x7f09042a;
	public static final int line_top;
	public static final int line_width_seekbar = 0x7f09042c;
	public static final int line_width_textview = 0x7f09042d;
	/**
	 * The underscore (code 95) sorts before lowercase letters (97 and up). That is why
	 * line_width_textview at 0x042d comes before linear at 0x042e.
	 */
	public static final int linear = 0x7f09042e;
	public static final int linearLayout = 0x7f09042f;
	public static final int linear_buttons = 0x7f090430;
	public static final int linear_icons = 0x7f090431;
	public static final int list;
	public static final int listMode = 0x7f090433;
	public static final int list_display_user_layout = 0x7f090434;
	public static final int list_display_user_list;
	public static final int list_item = 0x7f090436;
	public static final int listview = 0x7f090437;
	public static final int live_ok = 0x7f090438;
	public static final int ll;
	public static final int llAllowMembersVote;
	public static final int llAttach;
	public static final int llForbiddenBurn;
	public static final int llForbiddenCheckGroupMemInfo;
	/**
	 * Uppercase letters sort before the underscore. So llAllowMembersVote through
	 * llSendBurnReceipt (0x0441) all fall between ll and ll_2, and llFull is 0x043e.
	 */
	public static final int llFull = 0x7f09043e;
	public static final int llLogin;
	public static final int llScreenPunish = 0x7f090440;
	public static final int llSendBurnReceipt = 0x7f090441;
	public static final int ll_2;
	/**
	 * Worked example: 0x7f090443 splits into package 0x7f, type 0x09 and entry 0x0443, which is
	 * 4*256 + 4*16 + 3 = 1091.
	 */
	public static final int ll_add_friend = 0x7f090443;
	public static final int ll_add_operation;
	public static final int ll_additional;
	public static final int ll_address;
	public static final int ll_akid;
	public static final int ll_alphabetic;
	public static final int ll_axt_calculator;
	public static final int ll_bds;
	public static final int ll_bot;
	public static final int ll_bot_org;
	/**
	 * ll_bottom (0x044d) and ll_bottom_layout are separate entries. A name that is a prefix of
	 * another sorts first because it ends sooner.
	 */
	public static final int ll_bottom = 0x7f09044d;
	public static final int ll_bottom_layout;
	public static final int ll_button;
	public static final int ll_buy_enterprise;
	public static final int ll_ca_info;
	public static final int ll_card_view;
	public static final int ll_channel;
	public static final int ll_channel_org;
	public static final int ll_check;
	public static final int ll_custom_new;
	public static final int ll_download = 0x7f090457;
	public static final int ll_download_record;
	public static final int ll_email_address;
	public static final int ll_empty;
	public static final int ll_ep_call;
	public static final int ll_facechoose;
	public static final int ll_favorite;
	public static final int ll_file_op;
	public static final int ll_file_view;
	public static final int ll_group_info_all;
	public static final int ll_group_info_enter;
	public static final int ll_group_info_owner;
	public static final int ll_group_info_prohibited;
	public static final int ll_group_info_publish;
	public static final int ll_group_info_remote_burn;
	public static final int ll_group_info_search_by_asid;
	public static final int ll_head;
	public static final int ll_id;
	public static final int ll_info_top;
	public static final int ll_install;
	public static final int ll_label_layout;
	/**
	 * ll_layout at 0x046c and ll_login_policy at 0x046e bracket ll_login_env. The names stay in
	 * order even where ll_login_env itself has no number written here.
	 */
	public static final int ll_layout = 0x7f09046c;
	public static final int ll_login_env;
	public static final int ll_login_policy = 0x7f09046e;
	public static final int ll_logo_view = 0x7f09046f;
	public static final int ll_main;
	public static final int ll_member_hide;
	public static final int ll_mimotalk;
	public static final int ll_msg_time;
	public static final int ll_multi_op_layout;
	public static final int ll_open;
	public static final int ll_org_layout = 0x7f090476;
	public static final int ll_other = 0x7f090477;
	public static final int ll_phone;
	public static final int ll_receive_red_package = 0x7f090479;
	public static final int ll_red_package;
	public static final int ll_refresh;
	public static final int ll_remark;
	public static final int ll_review_view;
	public static final int ll_s = 0x7f09047e;
	public static final int ll_save_transmit;
	public static final int ll_search;
	public static final int ll_search_content;
	public static final int ll_send_layout;
	public static final int ll_share_akchat;
	public static final int ll_sort;
	public static final int ll_tab1;
	public static final int ll_tab2;
	public static final int ll_tab_address_book;
	public static final int ll_tab_address_group;
	public static final int ll_tab_layout = 0x7f090489;
	public static final int ll_thraya;
	public static final int ll_time = 0x7f09048b;
	public static final int ll_title;
	public static final int ll_top = 0x7f09048d;
	public static final int ll_transmit;
	public static final int ll_unreview_view;
	public static final int ll_unvote_view;
	public static final int ll_user_org;
	public static final int ll_user_whatsapp;
	public static final int ll_view;
	public static final int ll_voice;
	public static final int ll_vote_view;
	public static final int ll_wechat;
	public static final int load_circle_img = 0x7f090497;
	public static final int load_img = 0x7f090498;
	public static final int load_layout = 0x7f090499;
	public static final int load_txt = 0x7f09049a;
	public static final int loading;
	public static final int loading_message = 0x7f09049c;
	public static final int loadmore_view = 0x7f09049d;
	public static final int loadstate_tv = 0x7f09049e;
	public static final int local_video = 0x7f09049f;
	public static final int location_cfm_btn = 0x7f0904a0;
	public static final int location_input;
	public static final int location_tv;
	public static final int lock_front_content;
	public static final int lock_height = 0x7f0904a4;
	public static final int lock_mode_item_text;
	public static final int lock_width = 0x7f0904a6;
	public static final int loginAnim;
	public static final int loginCategorySelect;
	public static final int loginLayout;
	public static final int loginX;
	public static final int login_cfm_btn = 0x7f0904ab;
	public static final int login_sign_layout = 0x7f0904ac;
	public static final int logoLayout;
	public static final int logout_btn;
	public static final int lv;
	public static final int lv_online_device;
	/**
	 * The m-prefixed fields begin here. Within them, uppercase second letters sort before
	 * lowercase ones, so mBDSIDET through mWhtasAppET all come before mainHeadBack.
	 */
	public static final int mBDSIDET;
	public static final int mBottomContainer;
	public static final int mBtnAccept;
	public static final int mBtnConfirm;
	public static final int mBtnExpedite;
	public static final int mBtnMyFortune;
	public static final int mBtnReject;
	public static final int mBtnSend;
	public static final int mBtnTurnOver;
	public static final int mBtnUndo;
	public static final int mCLInfoRoot;
	public static final int mCancelWait = 0x7f0904bc;
	public static final int mCardViewLimit;
	public static final int mCardViewNoLimit;
	public static final int mContent = 0x7f0904bf;
	public static final int mCustomScrollView = 0x7f0904c0;
	public static final int mDeviceName;
	public static final int mETAccountPWD;
	public static final int mETConfirmDealPWD;
	public static final int mETContent;
	public static final int mETDealPWD;
	public static final int mETNum;
	public static final int mETPWD;
	public static final int mETReason;
	public static final int mETSum;
	public static final int mETTitle;
	public static final int mEmailET;
	public static final int mEmptyView;
	public static final int mFlHead;
	public static final int mIVApprovalNotice = 0x7f0904ce;
	public static final int mIVAuthorAvatar;
	public static final int mIVAutoSend;
	public static final int mIVAvatar;
	public static final int mIVBack;
	public static final int mIVBg = 0x7f0904d3;
	public static final int mIVClosePay;
	public static final int mIVConnected;
	public static final int mIVDelete;
	public static final int mIVInfo;
	public static final int mIVLogo = 0x7f0904d8;
	public static final int mIVOpen;
	public static final int mIVReadPackageThumb;
	public static final int mIVRedPacketBg;
	public static final int mIVSend;
	public static final int mIVSignal;
	public static final int mIVTitleImg;
	public static final int mIVUserDLP;
	public static final int mIcRightArrow = 0x7f0904e0;
	public static final int mIncludeSatellite;
	public static final int mItemRoot = 0x7f0904e2;
	public static final int mLLAdditionalMsg = 0x7f0904e3;
	public static final int mLLGroupRedPacketStatus;
	public static final int mLLNum;
	public static final int mLLPoints;
	public static final int mLLRedPackageType;
	public static final int mLLRootName = 0x7f0904e8;
	public static final int mLLRootProfiles = 0x7f0904e9;
	public static final int mLLSecurityArea;
	public static final int mLayoutApproval;
	public static final int mLayoutCc;
	public static final int mLayoutContinuePay;
	public static final int mLayoutLimit;
	public static final int mLayoutNoLimit;
	public static final int mLayoutProser;
	public static final int mLayoutPullRefresh;
	public static final int mLayoutStopPay;
	public static final int mMagicIndicator;
	public static final int mMoreRedPacketRecords;
	public static final int mPullRefreshLayout;
	public static final int mRVApp = 0x7f0904f6;
	public static final int mRVApprovalNotification;
	public static final int mRVDetailsContent;
	public static final int mRVLabels;
	public static final int mRVNotification;
	public static final int mRVRadio;
	public static final int mRVRedPackageDetail;
	public static final int mRVTheme;
	public static final int mRecvMessageSwitch;
	public static final int mRedPacketTypeHint;
	public static final int mRootScrollView;
	public static final int mRootView;
	public static final int mRvCc;
	public static final int mRvDetailAttachments;
	public static final int mRvOperatorStep;
	public static final int mScreenShotPunishSwitch;
	public static final int mStatusImg;
	public static final int mTVAdditionalMsg;
	public static final int mTVApprovalName;
	public static final int mTVApprovalStatus;
	public static final int mTVBalance;
	public static final int mTVBalancePoor;
	public static final int mTVEmpty;
	public static final int mTVEmptyHint;
	public static final int mTVGroupName;
	public static final int mTVGroupRedPacketStatus;
	public static final int mTVGroupRedPocketType;
	public static final int mTVMode;
	public static final int mTVMoney;
	public static final int mTVMoreInfo;
	public static final int mTVName;
	public static final int mTVPayHint = 0x7f090515;
	public static final int mTVPoor = 0x7f090516;
	public static final int mTVRedPackageFrom;
	public static final int mTVRedPackageStatus;
	public static final int mTVRedPackageTitle;
	public static final int mTVRedPackageType;
	public static final int mTVShowName;
	public static final int mTVStatus;
	public static final int mTVSum;
	public static final int mTVTime;
	public static final int mTVTitle;
	public static final int mTVTitleName;
	public static final int mTVUser;
	public static final int mTVWorkFlowID;
	public static final int mThurayaET;
	public static final int mVPNotificationList;
	public static final int mWeChatET;
	public static final int mWhtasAppET;
	public static final int mainHeadBack;
	public static final int mainHeadView;
	/**
	 * mainLayout (0x0529) and main_layout (0x0532) are different ids for names that differ only in
	 * the separator. Passing one where the other is expected still compiles.
	 */
	public static final int mainLayout = 0x7f090529;
	public static final int main_bg = 0x7f09052a;
	public static final int main_head;
	public static final int main_head_axt;
	public static final int main_head_binding_phone;
	public static final int main_head_display;
	public static final int main_head_m = 0x7f09052f;
	public static final int main_head_modify;
	public static final int main_head_unbinding_phone;
	/**
	 * main_layout sorts after main_head_unbinding_phone because 'l' follows 'h'. It does not sort
	 * after mainLayout because of any shared meaning.
	 */
	public static final int main_layout = 0x7f090532;
	public static final int main_navigator_bottom_bar;
	public static final int main_top_rg = 0x7f090534;
	public static final int margin = 0x7f090535;
	public static final int masked = 0x7f090536;
	public static final int masterBg = 0x7f090537;
	public static final int master_txt = 0x7f090538;
	public static final int match_parent = 0x7f090539;
	public static final int material = 0x7f09053a;
	public static final int material_background = 0x7f09053b;
	public static final int media_actions = 0x7f09053c;
	public static final int mediastorephotoadapter = 0x7f09053d;
	public static final int meetStateLayout = 0x7f09053e;
	public static final int meet_loading = 0x7f09053f;
	public static final int meet_waiting = 0x7f090540;
	public static final int meet_waiting_tv = 0x7f090541;
	public static final int meetingName;
	public static final int menu_view = 0x7f090543;
	public static final int message = 0x7f090544;
	public static final int message_content_root = 0x7f090545;
	public static final int message_content_view = 0x7f090546;
	public static final int message_img = 0x7f090547;
	public static final int message_list = 0x7f090548;
	public static final int message_notice_voice_btn;
	public static final int message_paopao_txt;
	public static final int message_paopao_txt4unstable;
	public static final int mi_yun_capacity_progress = 0x7f09054c;
	public static final int mi_yun_capacity_txt = 0x7f09054d;
	public static final int mi_yun_classify_list;
	public static final int mic_audio_item_btn = 0x7f09054f;
	public static final int mic_btn_speaking = 0x7f090550;
	/**
	 * Between mic_btn_speaking (0x0550) and middle_bit_rate_h264 (0x0552) one index, 0x0551, is
	 * not assigned to any field here. The next field added in this range cannot be assumed to take
	 * the next number after its neighbour.
	 */
	public static final int middle_bit_rate_h264 = 0x7f090552;
	public static final int middle_clarity_h264 = 0x7f090553;
	public static final int middle_frame_rate = 0x7f090554;
	public static final int mimoSenderTV;
	public static final int mimoTalkHintTV;
	public static final int mimoTypeIV;
	public static final int mini = 0x7f090558;
	public static final int minusIV = 0x7f090559;
	public static final int miyun_add_name_btn;
	public static final int miyun_add_name_check_tip;
	public static final int miyun_add_name_et;
	public static final int miyun_add_title;
	public static final int miyun_cap_desc = 0x7f09055e;
	public static final int miyun_cap_layout = 0x7f09055f;
	public static final int miyun_cap_tv;
	public static final int miyun_classify_item_arrow = 0x7f090561;
	public static final int miyun_classify_item_count;
	public static final int miyun_classify_item_title;
	public static final int miyun_classify_item_view;
	public static final int miyun_classify_long_click_delete;
	public static final int miyun_classify_long_click_modify;
	public static final int mod_cfm_btn;
	public static final int mod_group_descrp_layout;
	public static final int mod_group_nick_layout;
	public static final int mod_icon;
	public static final int mod_info_input;
	public static final int mod_info_layout;
	public static final int mod_location_layout = 0x7f09056d;
	public static final int mod_nick_layout;
	public static final int mod_nicknameremark_layout;
	public static final int modify_asim_cfm_btn;
	public static final int modify_asim_id_txt;
	public static final int modify_btn;
	public static final int moneyTV;
	public static final int more_btn;
	public static final int more_result_right_arrow = 0x7f090575;
	public static final int move_to_classify;
	public static final int msg_layout = 0x7f090577;
	public static final int msg_nickname;
	public static final int msg_nickname_audio;
	public static final int msg_nickname_burn;
	public static final int msg_nickname_image;
	public static final int msg_nickname_txt;
	public static final int msg_nickname_video;
	/**
	 * msg_title (0x057e) follows the msg_nickname group. Every msg_nickname_* name sorts before it
	 * because 'n' comes before 't'.
	 */
	public static final int msg_title = 0x7f09057e;
	public static final int mtabs = 0x7f09057f;
	public static final int mtrl_child_content_container = 0x7f090580;
	public static final int mtrl_internal_children_alpha_tag = 0x7f090581;
	public static final int multiply = 0x7f090582;
	public static final int mute_all_layout = 0x7f090583;
	public static final int mute_btn;
	public static final int mute_txt;
	public static final int my_enterprise_layout;
	public static final int my_enterprise_name_txt;
	public static final int my_group_nick_txt;
	public static final int name;
	public static final int nameInput;
	public static final int nameLayout = 0x7f09058b;
	public static final int nameTV;
	public static final int name_layout = 0x7f09058d;
	public static final int name_text = 0x7f09058e;
	public static final int name_textview = 0x7f09058f;
	public static final int navigation_header_container = 0x7f090590;
	public static final int nested_webView;
	public static final int new_burn_left_view;
	public static final int new_burn_right_view;
	public static final int new_msg_num_txt;
	public static final int new_pwd_1;
	public static final int new_pwd_2;
	public static final int new_pwd_cfm_input = 0x7f090598;
	public static final int new_pwd_input = 0x7f090599;
	public static final int new_unstable_chat = 0x7f09059a;
	public static final int newunstable_main_head;
	public static final int nextStep;
	public static final int nick_name_txt;
	public static final int nickname_cfm_btn;
	public static final int nickname_edit = 0x7f09059f;
	public static final int nickname_edit_txt;
	public static final int nickname_input;
	public static final int nickname_remark_txt;
	public static final int nickname_txt;
	public static final int nicknameremark_cfm_btn;
	public static final int nicknameremark_input;
	public static final int nine;
	public static final int noConference;
	/**
	 * noImgName (0x05a8) precedes no_contacts_layout because 'I' sorts before '_'. It follows
	 * noConference because 'C' sorts before 'I'.
	 */
	public static final int noImgName = 0x7f0905a8;
	public static final int no_contacts_layout;
	public static final int no_groups_layout;
	public static final int no_line_id = 0x7f0905ab;
	public static final int no_other_contacters_layout = 0x7f0905ac;
	public static final int no_other_contacters_tips = 0x7f0905ad;
	public static final int no_photo_txt = 0x7f0905ae;
	public static final int no_shot_image = 0x7f0905af;
	public static final int none = 0x7f0905b0;
	public static final int normal = 0x7f0905b1;
	public static final int normal_set_layout = 0x7f0905b2;
	public static final int noshot_default;
	public static final int noshot_eraser;
	public static final int noshot_preview_layout;
	public static final int noshot_send;
	public static final int notice_activity_layout = 0x7f0905b7;
	public static final int notification_background = 0x7f0905b8;
	public static final int notification_main_column = 0x7f0905b9;
	public static final int notification_main_column_container = 0x7f0905ba;
	public static final int nowrap = 0x7f0905bb;
	public static final int num0;
	public static final int num1;
	public static final int num2;
	public static final int num3;
	public static final int num4;
	public static final int num5;
	public static final int num6;
	public static final int num7;
	public static final int num8;
	public static final int num9;
	public static final int num_key_bord = 0x7f0905c6;
	public static final int number_progress_bar;
	public static final int obtainSMSCode;
	public static final int old_password_input_txt;
	/**
	 * old_pwd_input (0x05ca) sorts after old_password_input_txt because "pw" follows "pa".
	 */
	public static final int old_pwd_input = 0x7f0905ca;
	public static final int onBtnLive = 0x7f0905cb;
	public static final int onExit = 0x7f0905cc;
	public static final int one;
	public static final int onlive_introduce_txt = 0x7f0905ce;
	public static final int onlive_layout = 0x7f0905cf;
	public static final int onlive_master_txt = 0x7f0905d0;
	public static final int onlive_pwd_layout = 0x7f0905d1;
	public static final int onlive_pwd_txt = 0x7f0905d2;
	public static final int onlive_scroll = 0x7f0905d3;
	public static final int onlive_subject_txt = 0x7f0905d4;
	public static final int op_btn;
	public static final int openVideo;
	public static final int openVideoType;
	public static final int org_listview = 0x7f0905d8;
	public static final int organization_content = 0x7f0905d9;
	public static final int organization_divider = 0x7f0905da;
	public static final int organization_recycler_view;
	public static final int organization_select_layout = 0x7f0905dc;
	public static final int originalBtn;
	public static final int outline = 0x7f0905de;
	public static final int oval = 0x7f0905df;
	public static final int packed = 0x7f0905e0;
	public static final int packet_dropout_down = 0x7f0905e1;
	public static final int packet_dropout_up = 0x7f0905e2;
	public static final int packet_loss_rate = 0x7f0905e3;
	public static final int pageControl = 0x7f0905e4;
	public static final int parallax = 0x7f0905e5;
	public static final int parent = 0x7f0905e6;
	public static final int parentPanel = 0x7f0905e7;
	public static final int parent_matrix = 0x7f0905e8;
	public static final int participant_foot_layout = 0x7f0905e9;
	public static final int participant_item = 0x7f0905ea;
	/**
	 * participant_item__name has a double underscore. Since '_' sorts before letters, it lands at
	 * 0x05eb, ahead of participant_item_hanup at 0x05ec.
	 */
	public static final int participant_item__name = 0x7f0905eb;
	public static final int participant_item_hanup = 0x7f0905ec;
	public static final int participant_item_img = 0x7f0905ed;
	public static final int participant_item_layout = 0x7f0905ee;
	public static final int participant_item_lock = 0x7f0905ef;
	public static final int participant_item_master = 0x7f0905f0;
	public static final int participant_item_mic = 0x7f0905f1;
	public static final int participant_item_special = 0x7f0905f2;
	public static final int participant_item_state = 0x7f0905f3;
	public static final int participant_item_video = 0x7f0905f4;
	public static final int participant_list = 0x7f0905f5;
	public static final int participant_list_diver_01 = 0x7f0905f6;
	public static final int participant_list_title = 0x7f0905f7;
	public static final int participant_state = 0x7f0905f8;
	/**
	 * partivipant_control_list is spelled this way and keeps its place, 0x05f9, after
	 * participant_state. Renaming it would change where it sorts and which index it gets.
	 */
	public static final int partivipant_control_list = 0x7f0905f9;
	public static final int passcode_layout;
	public static final int passwordInput;
	public static final int passwordSwitch;
	public static final int pb_circle = 0x7f0905fd;
	public static final int pb_loading_vpp;
	public static final int penSetting;
	public static final int penTypeIndicator;
	public static final int penTypeLayout;
	public static final int penTypeTV;
	public static final int pen_color;
	public static final int pen_color_selector;
	public static final int pencilTypeIndicator;
	public static final int pencilTypeLayout;
	public static final int pencilTypeTV;
	public static final int percent = 0x7f090608;
	public static final int phone_content = 0x7f090609;
	public static final int phonenumber_text;
	public static final int photo_count = 0x7f09060b;
	public static final int photo_name = 0x7f09060c;
	public static final int photo_sml_btn;
	public static final int pin = 0x7f09060e;
	public static final int pl_button_container = 0x7f09060f;
	public static final int pl_canle_button;
	public static final int pl_message_text;
	public static final int pl_pattern;
	public static final int plusIV = 0x7f090613;
	public static final int pointsTV;
	public static final int pop_parent = 0x7f090615;
	public static final int popup_body_view = 0x7f090616;
	public static final int port_layout = 0x7f090617;
	public static final int position = 0x7f090618;
	public static final int postilLayout;
	public static final int precent_text;
	public static final int preview = 0x7f09061b;
	public static final int preview_frame_rate = 0x7f09061c;
	public static final int preview_img;
	public static final int preview_layout;
	public static final int preview_text;
	public static final int privacy_setting_txt;
	public static final int progress;
	/**
	 * progressBar (0x0622) and progress_circular (0x0623) are adjacent because 'B' sorts before
	 * '_'. The last index written here is 0x0623.
	 */
	public static final int progressBar = 0x7f090622;
	public static final int progress_circular = 0x7f090623;
}
