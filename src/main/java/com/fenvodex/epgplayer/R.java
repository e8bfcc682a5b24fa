package com.fenvodex.epgplayer;

public final class R {

    private R() {}

    public static final class array {
        public static int logo_names = 0x7f030000;

        private array() {}
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int ic_launcher_background = 0x7f060060;
        public static int white = 0x7f060304;

        private color() {}
    }

    public static final class drawable {
        public static int card_background_selector = 0x7f080082;
        public static int channel_card_background = 0x7f080083;
        public static int custom_progress_bar = 0x7f080084;
        public static int dialog_background_rounded = 0x7f08008a;
        public static int entwicklersymbol = 0x7f08008b;
        public static int ic_back_custom = 0x7f08008d;
        public static int ic_bell_filled = 0x7f08008e;
        public static int ic_bell_outline = 0x7f08008f;
        public static int ic_launcher_background = 0x7f080099;
        public static int ic_launcher_foreground = 0x7f08009a;
        public static int ic_search_custom = 0x7f0800a3;
        public static int ic_sort_bars = 0x7f0800a4;
        public static int ic_star_gold = 0x7f0800a5;
        public static int ic_wrench = 0x7f0800a6;
        public static int kein_logo = 0x7f0800a7;
        public static int logo_background_card = 0x7f0800a8;
        public static int rounded_button_purple = 0x7f0800f1;
        public static int search_background_rounded = 0x7f0800f2;
        public static int settings_button_background = 0x7f0800f3;
        public static int toolbar_gradient = 0x7f0800f5;

        private drawable() {}
    }

    public static final class font {
        public static int audiowide = 0x7f090000;
        public static int indieflower = 0x7f090001;
        public static int lexend = 0x7f090002;
        public static int lobster = 0x7f090003;
        public static int montserrat = 0x7f090004;
        public static int opensans = 0x7f090005;
        public static int orbitron = 0x7f090006;
        public static int playfairdisplay = 0x7f090007;
        public static int roboto = 0x7f090008;
        public static int sansation = 0x7f090009;

        private font() {}
    }

    public static final class id {
        public static int action_fav_groups = 0x7f0a003d;
        public static int action_search = 0x7f0a0044;
        public static int action_settings = 0x7f0a0045;
        public static int action_sort = 0x7f0a0046;
        public static int btnCancel = 0x7f0a0066;
        public static int btnCloseReminders = 0x7f0a0067;
        public static int btnConfirmAction = 0x7f0a0068;
        public static int btnConfirmCancel = 0x7f0a0069;
        public static int btnDialogClose = 0x7f0a006a;
        public static int btnDownload = 0x7f0a006b;
        public static int btnEasterEggClose = 0x7f0a006c;
        public static int btnNextProgram = 0x7f0a006d;
        public static int btnOk = 0x7f0a006e;
        public static int btnPrevProgram = 0x7f0a006f;
        public static int btnReminder = 0x7f0a0070;
        public static int btnSaveGroups = 0x7f0a0071;
        public static int btnSaveNotifSettings = 0x7f0a0072;
        public static int btn_cancel = 0x7f0a0073;
        public static int btn_close_color = 0x7f0a0074;
        public static int btn_close_config = 0x7f0a0075;
        public static int btn_close_lang_dialog = 0x7f0a0076;
        public static int btn_confirm_apply = 0x7f0a0077;
        public static int btn_confirm_cancel = 0x7f0a0078;
        public static int btn_delete = 0x7f0a0079;
        public static int btn_help_topic_1 = 0x7f0a007a;
        public static int btn_help_topic_2 = 0x7f0a007b;
        public static int btn_help_topic_3 = 0x7f0a007c;
        public static int btn_help_topic_4 = 0x7f0a007d;
        public static int btn_help_topic_bell = 0x7f0a007e;
        public static int btn_later = 0x7f0a007f;
        public static int btn_open_help_menu = 0x7f0a0080;
        public static int btn_settings = 0x7f0a0081;
        public static int btn_start_update = 0x7f0a0082;
        public static int cardBackupSettings = 0x7f0a0087;
        public static int cardChannelSettings = 0x7f0a0088;
        public static int cardClearLogos = 0x7f0a0089;
        public static int cardColorSettings = 0x7f0a008a;
        public static int cardDeleteSingleLogo = 0x7f0a008b;
        public static int cardDisplaySettings = 0x7f0a008c;
        public static int cardFixLogos = 0x7f0a008d;
        public static int cardGroupManagement = 0x7f0a008e;
        public static int cardLanguageSettings = 0x7f0a008f;
        public static int cardLoadBackup = 0x7f0a0090;
        public static int cardLoadM3U = 0x7f0a0091;
        public static int cardLoadXML = 0x7f0a0092;
        public static int cardNotificationSettings = 0x7f0a0093;
        public static int cardOnlineEPG = 0x7f0a0094;
        public static int cardSaveBackup = 0x7f0a0095;
        public static int cardShowReminders = 0x7f0a0096;
        public static int cardToggleFavs = 0x7f0a0097;
        public static int card_epg_custom = 0x7f0a0098;
        public static int card_epg_standard = 0x7f0a0099;
        public static int card_lang_ar = 0x7f0a009a;
        public static int card_lang_bg = 0x7f0a009b;
        public static int card_lang_cs = 0x7f0a009c;
        public static int card_lang_da = 0x7f0a009d;
        public static int card_lang_de = 0x7f0a009e;
        public static int card_lang_el = 0x7f0a009f;
        public static int card_lang_en = 0x7f0a00a0;
        public static int card_lang_es = 0x7f0a00a1;
        public static int card_lang_fi = 0x7f0a00a2;
        public static int card_lang_fr = 0x7f0a00a3;
        public static int card_lang_hi = 0x7f0a00a4;
        public static int card_lang_hu = 0x7f0a00a5;
        public static int card_lang_in = 0x7f0a00a6;
        public static int card_lang_it = 0x7f0a00a7;
        public static int card_lang_ja = 0x7f0a00a8;
        public static int card_lang_ko = 0x7f0a00a9;
        public static int card_lang_nb = 0x7f0a00aa;
        public static int card_lang_nl = 0x7f0a00ab;
        public static int card_lang_pl = 0x7f0a00ac;
        public static int card_lang_pt = 0x7f0a00ad;
        public static int card_lang_ro = 0x7f0a00ae;
        public static int card_lang_ru = 0x7f0a00af;
        public static int card_lang_sr = 0x7f0a00b0;
        public static int card_lang_sv = 0x7f0a00b1;
        public static int card_lang_system = 0x7f0a00b2;
        public static int card_lang_tr = 0x7f0a00b3;
        public static int card_lang_uk = 0x7f0a00b4;
        public static int card_lang_zh = 0x7f0a00b5;
        public static int channelListView = 0x7f0a00bf;
        public static int channelLogo = 0x7f0a00c0;
        public static int channelLogoImageView = 0x7f0a00c1;
        public static int channelName = 0x7f0a00c2;
        public static int channelNameTextView = 0x7f0a00c3;
        public static int color_grid = 0x7f0a00ce;
        public static int contentArea = 0x7f0a00d4;
        public static int dialogIcon = 0x7f0a00ec;
        public static int dialog_color_title = 0x7f0a00ee;
        public static int dialog_message = 0x7f0a00ef;
        public static int edit_epg_url = 0x7f0a0105;
        public static int epgProgressBar = 0x7f0a010e;
        public static int fontAudiowide = 0x7f0a011f;
        public static int fontIndieFlower = 0x7f0a0120;
        public static int fontLexend = 0x7f0a0121;
        public static int fontLobster = 0x7f0a0122;
        public static int fontMontserrat = 0x7f0a0123;
        public static int fontOpenSans = 0x7f0a0124;
        public static int fontOrbitron = 0x7f0a0125;
        public static int fontPlayfair = 0x7f0a0126;
        public static int fontPlayfairDisplay = 0x7f0a0127;
        public static int fontRoboto = 0x7f0a0128;
        public static int fontSansation = 0x7f0a0129;
        public static int groupsContainer = 0x7f0a0137;
        public static int imgFavorite = 0x7f0a0145;
        public static int line1 = 0x7f0a0155;
        public static int logoGridView = 0x7f0a015a;
        public static int programContainer = 0x7f0a01cc;
        public static int programInfo = 0x7f0a01cd;
        public static int programTitleTextView = 0x7f0a01ce;
        public static int progressBar = 0x7f0a01cf;
        public static int radio_custom = 0x7f0a01d3;
        public static int radio_standard = 0x7f0a01d4;
        public static int remindersContainer = 0x7f0a01d7;
        public static int scrollDesc = 0x7f0a01e6;
        public static int seekBarLeadTime = 0x7f0a01f5;
        public static int sortAZ = 0x7f0a0207;
        public static int sortProgAZ = 0x7f0a0208;
        public static int sortProgZA = 0x7f0a0209;
        public static int sortZA = 0x7f0a020a;
        public static int statusBarBackground = 0x7f0a021e;
        public static int statusTextView = 0x7f0a021f;
        public static int switchEnableNotif = 0x7f0a0225;
        public static int timeContainer = 0x7f0a0245;
        public static int titleContainer = 0x7f0a0247;
        public static int toolbar = 0x7f0a024b;
        public static int toolbar_title = 0x7f0a024c;
        public static int tvConfirmMessage = 0x7f0a0258;
        public static int tvConfirmTitle = 0x7f0a0259;
        public static int tvCurrentSelection = 0x7f0a025a;
        public static int tvDialogChannelName = 0x7f0a025b;
        public static int tvDialogDate = 0x7f0a025c;
        public static int tvDialogDesc = 0x7f0a025d;
        public static int tvDialogTime = 0x7f0a025e;
        public static int tvDialogTitle = 0x7f0a025f;
        public static int tvHelpContent = 0x7f0a0260;
        public static int tvHelpTitle = 0x7f0a0261;
        public static int tvLeadTimeLabel = 0x7f0a0262;
        public static int tvRemindersTitle = 0x7f0a0263;
        public static int tvVersionInfo = 0x7f0a0264;
        public static int tv_settings_title = 0x7f0a0265;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f0d001c;
        public static int dialog_color_confirm = 0x7f0d002d;
        public static int dialog_color_picker = 0x7f0d002e;
        public static int dialog_confirm_update = 0x7f0d002f;
        public static int dialog_custom_alarm = 0x7f0d0030;
        public static int dialog_delete_confirm = 0x7f0d0031;
        public static int dialog_easter_egg = 0x7f0d0032;
        public static int dialog_epg_source = 0x7f0d0033;
        public static int dialog_epg_update = 0x7f0d0034;
        public static int dialog_group_management = 0x7f0d0035;
        public static int dialog_help_detail = 0x7f0d0036;
        public static int dialog_help_menu = 0x7f0d0037;
        public static int dialog_language_selection = 0x7f0d0038;
        public static int dialog_logo_picker = 0x7f0d0039;
        public static int dialog_notifications = 0x7f0d003a;
        public static int dialog_program_details = 0x7f0d003b;
        public static int dialog_reminders_list = 0x7f0d003c;
        public static int dialog_settings_channels = 0x7f0d003d;
        public static int dialog_settings_fav_groups = 0x7f0d003e;
        public static int dialog_settings_fonts = 0x7f0d003f;
        public static int dialog_settings_main = 0x7f0d0040;
        public static int dialog_sort_menu = 0x7f0d0041;
        public static int item_channel = 0x7f0d0044;
        public static int item_channel_row = 0x7f0d0045;
        public static int list_item_channel = 0x7f0d0046;
        public static int settings_backup = 0x7f0d0083;

        private layout() {}
    }

    public static final class menu {
        public static int main_menu = 0x7f0f0000;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;

        private mipmap() {}
    }

    public static final class string {
        public static int alarm_permission_later = 0x7f12001b;
        public static int alarm_permission_message = 0x7f12001c;
        public static int alarm_permission_settings = 0x7f12001d;
        public static int alarm_permission_title = 0x7f12001e;
        public static int app_name = 0x7f120020;
        public static int backup_created = 0x7f120022;
        public static int backup_error = 0x7f120023;
        public static int backup_selected = 0x7f120024;
        public static int backup_success = 0x7f120025;
        public static int btn_backup_load = 0x7f12002c;
        public static int btn_backup_save = 0x7f12002d;
        public static int btn_cancel = 0x7f12002e;
        public static int btn_close = 0x7f12002f;
        public static int btn_close_easteregg = 0x7f120030;
        public static int btn_close_settings = 0x7f120031;
        public static int btn_delete = 0x7f120032;
        public static int btn_dialog_close = 0x7f120033;
        public static int btn_download = 0x7f120034;
        public static int btn_notif_save = 0x7f120035;
        public static int btn_save_selection = 0x7f120036;
        public static int btn_save_settings = 0x7f120037;
        public static int cancel = 0x7f12003f;
        public static int color_btn_cancel = 0x7f120044;
        public static int color_btn_confirm = 0x7f120045;
        public static int color_confirm_message = 0x7f120046;
        public static int color_confirm_query = 0x7f120047;
        public static int color_confirm_title = 0x7f120048;
        public static int date_default = 0x7f120049;
        public static int delete_button = 0x7f12004a;
        public static int delete_confirm = 0x7f12004b;
        public static int delete_title = 0x7f12004c;
        public static int desc_btn_next = 0x7f12004d;
        public static int desc_btn_prev = 0x7f12004e;
        public static int desc_default = 0x7f12004f;
        public static int descr_set_reminder = 0x7f120050;
        public static int dialog_cache_message = 0x7f120051;
        public static int dialog_cache_title = 0x7f120052;
        public static int dialog_notif_title = 0x7f120053;
        public static int easter_egg_found = 0x7f120054;
        public static int epg_btn_cancel = 0x7f120055;
        public static int epg_btn_start_update = 0x7f120056;
        public static int epg_source_custom = 0x7f120057;
        public static int epg_source_standard = 0x7f120058;
        public static int epg_source_title = 0x7f120059;
        public static int epg_update_message = 0x7f12005a;
        public static int epg_update_title = 0x7f12005b;
        public static int epg_url_hint = 0x7f12005c;
        public static int font_audiowide = 0x7f120062;
        public static int font_indieflower = 0x7f120063;
        public static int font_montserrat = 0x7f120064;
        public static int font_name_lexend = 0x7f120065;
        public static int font_name_lobster = 0x7f120066;
        public static int font_name_montserrat = 0x7f120067;
        public static int font_name_opensans = 0x7f120068;
        public static int font_name_orbitron = 0x7f120069;
        public static int font_name_playfair = 0x7f12006a;
        public static int font_name_sansation = 0x7f12006b;
        public static int font_open_sans = 0x7f12006c;
        public static int font_roboto = 0x7f12006d;
        public static int group_mgmt_description = 0x7f12006e;
        public static int group_mgmt_title = 0x7f12006f;
        public static int help_button_ok = 0x7f120070;
        public static int help_card1_important = 0x7f120071;
        public static int help_card1_step1 = 0x7f120072;
        public static int help_card1_step2 = 0x7f120073;
        public static int help_card1_step4 = 0x7f120074;
        public static int help_card1_title = 0x7f120075;
        public static int help_card2_important = 0x7f120076;
        public static int help_card2_step1 = 0x7f120077;
        public static int help_card2_step2 = 0x7f120078;
        public static int help_card2_step3 = 0x7f120079;
        public static int help_card2_title = 0x7f12007a;
        public static int help_card3_important = 0x7f12007b;
        public static int help_card3_step1 = 0x7f12007c;
        public static int help_card3_step2 = 0x7f12007d;
        public static int help_card3_title = 0x7f12007e;
        public static int help_content = 0x7f12007f;
        public static int help_text_notifications = 0x7f120080;
        public static int help_title = 0x7f120081;
        public static int help_title_notifications = 0x7f120082;
        public static int import_error = 0x7f120085;
        public static int import_success = 0x7f120086;
        public static int label_epg = 0x7f120088;
        public static int label_font = 0x7f120089;
        public static int label_help = 0x7f12008a;
        public static int label_notif_default = 0x7f12008b;
        public static int label_notif_enable = 0x7f12008c;
        public static int label_notif_instant = 0x7f12008d;
        public static int label_notif_lead_time = 0x7f12008e;
        public static int label_notif_minutes = 0x7f12008f;
        public static int label_notif_preview = 0x7f120090;
        public static int label_notif_sub = 0x7f120091;
        public static int lang_ar = 0x7f120092;
        public static int lang_bg = 0x7f120093;
        public static int lang_cs = 0x7f120094;
        public static int lang_da = 0x7f120095;
        public static int lang_de = 0x7f120096;
        public static int lang_el = 0x7f120097;
        public static int lang_en = 0x7f120098;
        public static int lang_es = 0x7f120099;
        public static int lang_fi = 0x7f12009a;
        public static int lang_fr = 0x7f12009b;
        public static int lang_hi = 0x7f12009c;
        public static int lang_hu = 0x7f12009d;
        public static int lang_in = 0x7f12009e;
        public static int lang_it = 0x7f12009f;
        public static int lang_ja = 0x7f1200a0;
        public static int lang_ko = 0x7f1200a1;
        public static int lang_nb = 0x7f1200a2;
        public static int lang_nl = 0x7f1200a3;
        public static int lang_pl = 0x7f1200a4;
        public static int lang_pt = 0x7f1200a5;
        public static int lang_ro = 0x7f1200a6;
        public static int lang_ru = 0x7f1200a7;
        public static int lang_sr = 0x7f1200a8;
        public static int lang_sv = 0x7f1200a9;
        public static int lang_system = 0x7f1200aa;
        public static int lang_tr = 0x7f1200ab;
        public static int lang_uk = 0x7f1200ac;
        public static int lang_zh = 0x7f1200ad;
        public static int loading_channels = 0x7f1200ae;
        public static int loading_data = 0x7f1200af;
        public static int loading_epg = 0x7f1200b0;
        public static int logo_picker_title = 0x7f1200b1;
        public static int menu_backup_title = 0x7f1200d8;
        public static int menu_clear_cache = 0x7f1200d9;
        public static int menu_color_title = 0x7f1200da;
        public static int menu_delete_single_logo = 0x7f1200db;
        public static int menu_filter_title = 0x7f1200dc;
        public static int menu_font_title = 0x7f1200dd;
        public static int menu_help_info = 0x7f1200de;
        public static int menu_language_settings = 0x7f1200df;
        public static int menu_load_logos = 0x7f1200e0;
        public static int menu_load_m3u = 0x7f1200e1;
        public static int menu_load_online_epg = 0x7f1200e2;
        public static int menu_load_xml = 0x7f1200e3;
        public static int menu_manage_groups = 0x7f1200e4;
        public static int menu_notifications_title = 0x7f1200e5;
        public static int menu_reminded_programs = 0x7f1200e6;
        public static int menu_settings = 0x7f1200e7;
        public static int menu_show_only_favs = 0x7f1200e8;
        public static int menu_sort_title = 0x7f1200e9;
        public static int menu_title_epg = 0x7f1200ea;
        public static int msg_language_changed = 0x7f1200eb;
        public static int msg_no_reminders = 0x7f1200ec;
        public static int no_program_info = 0x7f12012b;
        public static int notif_program_starts = 0x7f12012c;
        public static int notif_reminder_title = 0x7f12012d;
        public static int notif_text = 0x7f12012e;
        public static int notif_title = 0x7f12012f;
        public static int program_title_default = 0x7f120135;
        public static int reminder_alarm_at = 0x7f120136;
        public static int reminder_at_start = 0x7f120137;
        public static int reminder_lead_time = 0x7f120138;
        public static int search_hint = 0x7f120139;
        public static int sender_name_default = 0x7f12013e;
        public static int settings_title_global = 0x7f12013f;
        public static int settings_title_specific = 0x7f120140;
        public static int sort_name_az = 0x7f120143;
        public static int sort_name_za = 0x7f120144;
        public static int sort_prog_az = 0x7f120145;
        public static int sort_prog_za = 0x7f120146;
        public static int sync_epg = 0x7f120148;
        public static int time_default = 0x7f120149;
        public static int title_settings = 0x7f12014a;
        public static int toast_cache_cleared = 0x7f12014b;
        public static int toast_logo_reset = 0x7f12014c;
        public static int toast_logo_saved = 0x7f12014d;
        public static int toast_logo_selected = 0x7f12014e;
        public static int toast_no_epg_available = 0x7f12014f;
        public static int toast_no_epg_data = 0x7f120150;
        public static int toast_program_remembered = 0x7f120151;
        public static int toast_program_removed = 0x7f120152;
        public static int toast_select_logo_to_delete = 0x7f120153;
        public static int toast_selection_name = 0x7f120154;
        public static int tv_dialog_channel_placeholder = 0x7f120155;
        public static int tv_dialog_date_placeholder = 0x7f120156;
        public static int tv_dialog_desc_placeholder = 0x7f120157;
        public static int tv_dialog_time_placeholder = 0x7f120158;
        public static int tv_dialog_title_placeholder = 0x7f120159;
        public static int welcome_footer = 0x7f12015a;
        public static int welcome_message = 0x7f12015b;
        public static int welcome_title = 0x7f12015c;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_EPGPlayer = 0x7f130059;
        public static int CustomSearchViewStyle = 0x7f130123;
        public static int Theme_EpgPlayer = 0x7f130229;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;
        public static int locales_config = 0x7f150002;

        private xml() {}
    }
}
