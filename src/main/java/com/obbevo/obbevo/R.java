package com.obbevo.obbevo;

/**
 * Wrapper for application resources, that are generated in build time and put to the
 * APK file.
 */
public final class R {
    private R() {}

    /**
     * The anim resources.
     */
    public static final class anim {
        private anim() {}

        public static final int slide_in_left = 0x7f01001f;
        public static final int slide_in_right = 0x7f010020;
        public static final int slide_out_left = 0x7f010021;
        public static final int slide_out_right = 0x7f010022;
    }

    /**
     * The array resources.
     */
    public static final class array {
        private array() {}

        public static final int countries = 0x7f030000;
        public static final int phone_types = 0x7f030003;
    }

    /**
     * The color resources.
     */
    public static final class color {
        private color() {}

        public static final int ActionButtonText = 0x7f060000;
        public static final int Background = 0x7f060001;
        public static final int ImageBox = 0x7f060002;
        public static final int Primary = 0x7f060003;
        public static final int Secondary = 0x7f060004;
        public static final int Text = 0x7f060005;
        public static final int TextBox = 0x7f060006;
        public static final int TextSecondary = 0x7f060007;
        public static final int Transparent = 0x7f060008;
        public static final int VeryLightGray = 0x7f060009;
    }

    /**
     * The dimen resources.
     */
    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f07004f;

        public static final int activity_vertical_margin = 0x7f070050;
    }

    /**
     * The drawable resources.
     */
    public static final class drawable {
        private drawable() {}

        public static final int action_bar_divider = 0x7f08005c;
        public static final int card_type_button_selector = 0x7f080067;
        public static final int card_type_horizontal_2_panel = 0x7f080068;
        public static final int card_type_horizontal_3_panel = 0x7f080069;
        public static final int card_type_horizontal_big_card = 0x7f08006a;
        public static final int card_type_horizontal_flatcard = 0x7f08006b;
        public static final int card_type_horizontal_postcard = 0x7f08006c;
        public static final int card_type_vertical_2_panel = 0x7f08006d;
        public static final int card_type_vertical_3_panel = 0x7f08006e;
        public static final int card_type_vertical_big_card = 0x7f08006f;
        public static final int card_type_vertical_flatcard = 0x7f080070;
        public static final int card_type_vertical_postcard = 0x7f080071;
        public static final int center_alignment = 0x7f080072;
        public static final int center_alignment_tinted = 0x7f080073;
        public static final int contact_row_selector = 0x7f080087;
        public static final int default_ripple = 0x7f080088;
        public static final int element_background = 0x7f08008f;
        public static final int empty_image = 0x7f080090;
        public static final int empty_text = 0x7f080091;
        public static final int hello = 0x7f0800e3;
        public static final int ic_add = 0x7f0800e5;
        public static final int ic_add_tinted = 0x7f0800e6;
        public static final int ic_app = 0x7f0800e8;
        public static final int ic_check = 0x7f0800ef;
        public static final int ic_check_tinted = 0x7f0800f0;
        public static final int ic_color = 0x7f0800f1;
        public static final int ic_color_tinted = 0x7f0800f2;
        public static final int ic_edit = 0x7f0800f7;
        public static final int ic_edit_tinted = 0x7f0800f8;
        public static final int ic_font = 0x7f0800fb;
        public static final int ic_font_tinted = 0x7f0800fc;
        public static final int ic_groups = 0x7f0800fd;
        public static final int ic_groups_tinted = 0x7f0800fe;
        public static final int ic_launcher = 0x7f080100;
        public static final int ic_layouts = 0x7f080101;
        public static final int ic_layouts_tinted = 0x7f080102;
        public static final int ic_search = 0x7f080108;
        public static final int ic_search_tinted = 0x7f080109;
        public static final int ic_signature = 0x7f08010a;
        public static final int ic_signature_tinted = 0x7f08010b;
        public static final int ic_text = 0x7f08010c;
        public static final int ic_text_tinted = 0x7f08010d;
        public static final int intrcom_push_icon = 0x7f080110;
        public static final int large_cart = 0x7f080111;
        public static final int large_cart_tinted = 0x7f080112;
        public static final int left_alignment = 0x7f080113;
        public static final int left_alignment_tinted = 0x7f080114;
        public static final int login_lock_icon = 0x7f080115;
        public static final int login_lock_icon_tinted = 0x7f080116;
        public static final int login_soc_logo = 0x7f080117;
        public static final int login_soc_logo_tinted = 0x7f080118;
        public static final int login_user_icon = 0x7f080119;
        public static final int login_user_icon_tinted = 0x7f08011a;
        public static final int mailbox = 0x7f08011b;
        public static final int right_alignment = 0x7f08013a;
        public static final int right_alignment_tinted = 0x7f08013b;
        public static final int tab_text_selector = 0x7f08013c;
        public static final int LeftArrowRound = 0x7f0801f0;
    }

    /**
     * The id resources.
     */
    public static final class id {
        private id() {}

        public static final int action_account = 0x7f0a0031;
        public static final int action_add = 0x7f0a0032;
        public static final int action_add_to_cart = 0x7f0a0033;
        public static final int action_buy_points_and_expense = 0x7f0a003b;
        public static final int action_card_history = 0x7f0a003c;
        public static final int action_continue_checkout = 0x7f0a003f;
        public static final int action_create_card = 0x7f0a0040;
        public static final int action_delete = 0x7f0a0041;
        public static final int action_edit = 0x7f0a0043;
        public static final int action_groups = 0x7f0a0044;
        public static final int action_insert_signature = 0x7f0a0046;
        public static final int action_layouts = 0x7f0a0047;
        public static final int action_personal_information = 0x7f0a004d;
        public static final int action_privacy_policy = 0x7f0a004e;
        public static final int action_prompting_pro = 0x7f0a004f;
        public static final int action_reminders = 0x7f0a0050;
        public static final int action_search = 0x7f0a0051;
        public static final int action_select_color = 0x7f0a0052;
        public static final int action_select_font = 0x7f0a0053;
        public static final int action_select_font_size = 0x7f0a0054;
        public static final int action_send = 0x7f0a0055;
        public static final int action_send_campaign = 0x7f0a0056;
        public static final int action_send_card = 0x7f0a0057;
        public static final int action_settings = 0x7f0a0058;
        public static final int action_share_obbevo = 0x7f0a0059;
        public static final int action_sign_out = 0x7f0a005a;
        public static final int action_submit = 0x7f0a005b;
        public static final int action_toggle_preview = 0x7f0a005d;
        public static final int action_upgrade = 0x7f0a005e;
        public static final int action_video_library = 0x7f0a005f;
        public static final int address1Field = 0x7f0a0063;
        public static final int address2Field = 0x7f0a0064;
        public static final int addressTextView = 0x7f0a0065;
        public static final int anniversaryHeader = 0x7f0a006f;
        public static final int anniversaryTextView = 0x7f0a0070;
        public static final int anniversaryView = 0x7f0a0071;
        public static final int backPanelLayoutDivider = 0x7f0a0078;
        public static final int backPanelLayoutHeader = 0x7f0a0079;
        public static final int birthdayHeader = 0x7f0a007e;
        public static final int birthdayTextView = 0x7f0a007f;
        public static final int birthdayView = 0x7f0a0080;
        public static final int borderView = 0x7f0a0082;
        public static final int btn_icon = 0x7f0a0085;
        public static final int btn_text = 0x7f0a0086;
        public static final int button = 0x7f0a0087;
        public static final int card_view = 0x7f0a008d;
        public static final int centerAlignmentButton = 0x7f0a008f;
        public static final int cityField = 0x7f0a009c;
        public static final int color_picker_view = 0x7f0a00a2;
        public static final int companyNameField = 0x7f0a00a3;
        public static final int companyNameTextView = 0x7f0a00a4;
        public static final int companyTextView = 0x7f0a00a5;
        public static final int contact_row_checkbox = 0x7f0a00aa;
        public static final int contact_row_first_name = 0x7f0a00ab;
        public static final int contact_row_last_name = 0x7f0a00ac;
        public static final int contact_row_remove_button = 0x7f0a00ad;
        public static final int contact_row_section_header = 0x7f0a00ae;
        public static final int contactsDivider = 0x7f0a00af;
        public static final int contactsHeader = 0x7f0a00b0;
        public static final int contactsProgressBar = 0x7f0a00b1;
        public static final int contentsTextView = 0x7f0a00b5;
        public static final int costTextView = 0x7f0a00b8;
        public static final int countrySpinner = 0x7f0a00b9;
        public static final int dateButton = 0x7f0a00be;
        public static final int date_text_view = 0x7f0a00c0;
        public static final int decrementButton = 0x7f0a00c4;
        public static final int deleteButton = 0x7f0a00c6;
        public static final int descriptionTextView = 0x7f0a00c9;
        public static final int dimensionsTextView = 0x7f0a00d1;
        public static final int divider = 0x7f0a00d6;
        public static final int editButton = 0x7f0a00e1;
        public static final int editReturnAddressButton = 0x7f0a00e2;
        public static final int editText = 0x7f0a00e3;
        public static final int emailsDivider = 0x7f0a00e6;
        public static final int emailsHeader = 0x7f0a00e7;
        public static final int emptyCartLayout = 0x7f0a00e8;
        public static final int emptyImageView = 0x7f0a00e9;
        public static final int emptyTextView = 0x7f0a00ea;
        public static final int empty_cart_text_view = 0x7f0a00eb;
        public static final int expenseSubtotalTextView = 0x7f0a0127;
        public static final int expenseTextView = 0x7f0a0128;
        public static final int expenseTotalTextView = 0x7f0a0129;
        public static final int firstNameField = 0x7f0a0130;
        public static final int firstNameTextView = 0x7f0a0131;
        public static final int forgotPasswordButton = 0x7f0a013a;
        public static final int getYourSubscriptionButton = 0x7f0a013c;
        public static final int groupsHeader = 0x7f0a0145;
        public static final int groupsProgressBar = 0x7f0a0146;
        public static final int hex_val = 0x7f0a0147;
        public static final int holder_image_view = 0x7f0a014c;
        public static final int holder_progress_bar = 0x7f0a014d;
        public static final int holder_text_view = 0x7f0a014e;
        public static final int imageView = 0x7f0a0159;
        public static final int importContactButton = 0x7f0a015a;
        public static final int importantDatesDivider = 0x7f0a015b;
        public static final int incrementButton = 0x7f0a015c;
        public static final int lastNameField = 0x7f0a0168;
        public static final int lastNameTextView = 0x7f0a0169;
        public static final int leftAlignmentButton = 0x7f0a016c;
        public static final int linearLayout = 0x7f0a0171;
        public static final int login_activity_relative_layout = 0x7f0a0174;
        public static final int login_lock_image_view = 0x7f0a0175;
        public static final int login_password_linear_layout = 0x7f0a0176;
        public static final int login_soc_logo_image_view = 0x7f0a0177;
        public static final int login_user_icon_image_view = 0x7f0a0178;
        public static final int login_user_id_linear_layout = 0x7f0a0179;
        public static final int nameTextView = 0x7f0a019d;
        public static final int newContactButton = 0x7f0a01a0;
        public static final int new_color_panel = 0x7f0a01a1;
        public static final int noThanksButton = 0x7f0a01a3;
        public static final int old_color_panel = 0x7f0a01aa;
        public static final int pagerTabStrip = 0x7f0a01af;
        public static final int panelLayout = 0x7f0a01b0;
        public static final int passwordTextField = 0x7f0a01b6;
        public static final int phoneNumbersDivider = 0x7f0a01bc;
        public static final int phoneNumbersHeader = 0x7f0a01bd;
        public static final int photo_library_button = 0x7f0a01be;
        public static final int pointsTextView = 0x7f0a01c0;
        public static final int pointsTotalTextView = 0x7f0a01c1;
        public static final int postalCodeField = 0x7f0a01c5;
        public static final int previewImageView = 0x7f0a01c6;
        public static final int progressBar = 0x7f0a01c7;
        public static final int quantityTextView = 0x7f0a01ca;
        public static final int quantity_header = 0x7f0a01cb;
        public static final int recyclerView = 0x7f0a01cf;
        public static final int relativeLayout = 0x7f0a01d0;
        public static final int returnAddressDivider = 0x7f0a01d2;
        public static final int returnAddressTextView = 0x7f0a01d3;
        public static final int rightAlignmentButton = 0x7f0a01d6;
        public static final int seeHowItWorksButton = 0x7f0a01ef;
        public static final int seekBar = 0x7f0a01f0;
        public static final int selectContactsButton = 0x7f0a01f1;
        public static final int selectGroupsButton = 0x7f0a01f2;
        public static final int sendACardNowButton = 0x7f0a01f5;
        public static final int sendYourFirstCardButton = 0x7f0a01f6;
        public static final int send_button = 0x7f0a01f7;
        public static final int shippingHandlingTextView = 0x7f0a01f8;
        public static final int shippingMethodSpinner = 0x7f0a01f9;
        public static final int shippingTextView = 0x7f0a01fa;
        public static final int shipping_date_header = 0x7f0a01fb;
        public static final int shipping_method_header = 0x7f0a01fc;
        public static final int signInButton = 0x7f0a0201;
        public static final int soc_photos_button = 0x7f0a020a;
        public static final int spacer1 = 0x7f0a020c;
        public static final int spacer2 = 0x7f0a020d;
        public static final int stateField = 0x7f0a021b;
        public static final int stepper = 0x7f0a021f;
        public static final int take_photo_button = 0x7f0a0233;
        public static final int taxTextView = 0x7f0a0234;
        public static final int textView = 0x7f0a023f;
        public static final int text_hex_wrapper = 0x7f0a0240;
        public static final int titleTextView = 0x7f0a024d;
        public static final int typeTextView = 0x7f0a025b;
        public static final int unitPriceTextView = 0x7f0a025e;
        public static final int unit_price_header = 0x7f0a025f;
        public static final int userIdTextField = 0x7f0a0263;
        public static final int viewPager = 0x7f0a0265;
        public static final int view_date_button = 0x7f0a0266;
        public static final int view_date_check_box = 0x7f0a0267;
        public static final int view_phone_number_field = 0x7f0a0269;
        public static final int view_phone_number_spinner = 0x7f0a026a;
        public static final int webView = 0x7f0a0271;
    }

    /**
     * The layout resources.
     */
    public static final class layout {
        private layout() {}

        public static final int activity_account = 0x7f0d001c;
        public static final int activity_campaign = 0x7f0d001d;
        public static final int activity_card_editor = 0x7f0d001e;
        public static final int activity_card_type = 0x7f0d001f;
        public static final int activity_confirmation = 0x7f0d0020;
        public static final int activity_contact = 0x7f0d0021;
        public static final int activity_edit_contact = 0x7f0d0022;
        public static final int activity_gift = 0x7f0d0023;
        public static final int activity_home = 0x7f0d0024;
        public static final int activity_login = 0x7f0d0025;
        public static final int activity_onboarding = 0x7f0d0026;
        public static final int activity_order = 0x7f0d0027;
        public static final int activity_reminders = 0x7f0d0028;
        public static final int activity_return_address = 0x7f0d0029;
        public static final int activity_shipping = 0x7f0d002a;
        public static final int activity_text_editor = 0x7f0d002b;
        public static final int activity_webview = 0x7f0d002c;
        public static final int activity_welcome = 0x7f0d002d;
        public static final int button_icon_text = 0x7f0d002e;
        public static final int dialog_color_picker = 0x7f0d0040;
        public static final int dialog_font_size = 0x7f0d0041;
        public static final int dialog_image_element = 0x7f0d0042;
        public static final int fragment_cart = 0x7f0d004e;
        public static final int fragment_home = 0x7f0d004f;
        public static final int fragment_image_view = 0x7f0d0050;
        public static final int fragment_panel = 0x7f0d0051;
        public static final int layout_recycler_view = 0x7f0d0054;
        public static final int title_spinner = 0x7f0d0092;
        public static final int title_spinner_item = 0x7f0d0093;
        public static final int view_campaign = 0x7f0d0094;
        public static final int view_cart_gift = 0x7f0d0095;
        public static final int view_catalog_card = 0x7f0d0096;
        public static final int view_catalog_category = 0x7f0d0097;
        public static final int view_catalog_gift = 0x7f0d0098;
        public static final int view_contact_row = 0x7f0d0099;
        public static final int view_date = 0x7f0d009a;
        public static final int view_element = 0x7f0d009b;
        public static final int view_expense = 0x7f0d009c;
        public static final int view_font_row = 0x7f0d009d;
        public static final int view_phone_number = 0x7f0d009e;
        public static final int view_reminder = 0x7f0d009f;
        public static final int view_shipping = 0x7f0d00a0;
    }

    /**
     * The menu resources.
     */
    public static final class menu {
        private menu() {}

        public static final int account = 0x7f0e0000;
        public static final int add = 0x7f0e0001;
        public static final int add_to_cart = 0x7f0e0002;
        public static final int card_editor = 0x7f0e0003;
        public static final int card_type = 0x7f0e0004;
        public static final int checkout = 0x7f0e0005;
        public static final int contact = 0x7f0e0006;
        public static final int continue_checkout = 0x7f0e0007;
        public static final int delete = 0x7f0e0008;
        public static final int edit = 0x7f0e0009;
        public static final int edit_contact = 0x7f0e000a;
        public static final int group_contacts = 0x7f0e000b;
        public static final int groups = 0x7f0e000c;
        public static final int home = 0x7f0e000d;
        public static final int menu_acccount = 0x7f0e000e;
        public static final int menu_cloud_photos = 0x7f0e000f;
        public static final int menu_layouts = 0x7f0e0010;
        public static final int search = 0x7f0e0011;
        public static final int search_alternate = 0x7f0e0012;
        public static final int select_contacts = 0x7f0e0013;
        public static final int send = 0x7f0e0014;
        public static final int submit = 0x7f0e0015;
        public static final int text_editor = 0x7f0e0016;
        public static final int text_selection = 0x7f0e0017;
    }

    /**
     * The string resources.
     */
    public static final class string {
        private string() {}

        public static final int action_account = 0x7f10001d;
        public static final int action_add = 0x7f10001e;
        public static final int action_add_to_cart = 0x7f10001f;
        public static final int action_buy_points_and_expense = 0x7f100020;
        public static final int action_card_history = 0x7f100021;
        public static final int action_checkout = 0x7f100022;
        public static final int action_continue = 0x7f100023;
        public static final int action_create_card = 0x7f100024;
        public static final int action_customer_support = 0x7f100025;
        public static final int action_delete = 0x7f100026;
        public static final int action_edit = 0x7f100027;
        public static final int action_groups = 0x7f100028;
        public static final int action_layouts = 0x7f100029;
        public static final int action_personal_information = 0x7f10002a;
        public static final int action_privacy_policy = 0x7f10002b;
        public static final int action_provide_feedback = 0x7f10002c;
        public static final int action_reminders = 0x7f10002d;
        public static final int action_send = 0x7f10002e;
        public static final int action_send_campaign = 0x7f10002f;
        public static final int action_send_card = 0x7f100030;
        public static final int action_settings = 0x7f100031;
        public static final int action_share_obbevo = 0x7f100032;
        public static final int action_ship_date = 0x7f100033;
        public static final int action_sign_out = 0x7f100034;
        public static final int action_sign_up = 0x7f100035;
        public static final int action_sign_up_customer = 0x7f100036;
        public static final int action_sign_up_distributor = 0x7f100037;
        public static final int action_submit = 0x7f100038;
        public static final int action_upgrade = 0x7f100039;
        public static final int action_video_library = 0x7f10003a;
        public static final int app_name = 0x7f10003c;
        public static final int contact_address_header = 0x7f100061;
        public static final int contact_anniversary_header = 0x7f100062;
        public static final int contact_birthday_header = 0x7f100063;
        public static final int contact_emails_header = 0x7f100064;
        public static final int contact_phone_numbers_header = 0x7f100065;
        public static final int contacts = 0x7f100066;
        public static final int continue_as_guest = 0x7f100067;
        public static final int custom_back_panel = 0x7f100068;
        public static final int default_web_client_id = 0x7f10006d;
        public static final int featured_title = 0x7f1000a8;
        public static final int firebase_database_url = 0x7f1000a9;
        public static final int gcm_defaultSenderId = 0x7f1000aa;
        public static final int get_your_subscription = 0x7f1000ab;
        public static final int gift_contents_header = 0x7f1000ac;
        public static final int gift_decrement_button = 0x7f1000ad;
        public static final int gift_description_header = 0x7f1000ae;
        public static final int gift_increment_button = 0x7f1000af;
        public static final int gift_qty_header = 0x7f1000b0;
        public static final int gift_shipping_header = 0x7f1000b1;
        public static final int google_api_key = 0x7f1000b2;
        public static final int google_app_id = 0x7f1000b3;
        public static final int google_crash_reporting_api_key = 0x7f1000b4;
        public static final int google_storage_bucket = 0x7f1000b5;
        public static final int groups = 0x7f1000b6;
        public static final int hello_world = 0x7f1000b7;
        public static final int holder_image_view_content_description = 0x7f1000b9;
        public static final int import_contact = 0x7f1000bb;
        public static final int lets_get_started = 0x7f1000bf;
        public static final int login_forgot_password = 0x7f1000c0;
        public static final int login_password_hint = 0x7f1000c1;
        public static final int login_sign_in = 0x7f1000c2;
        public static final int login_user_id_hint = 0x7f1000c3;
        public static final int new_contact = 0x7f1000eb;
        public static final int no_thanks = 0x7f1000ec;
        public static final int project_id = 0x7f1000f3;
        public static final int prompt_country_spinner = 0x7f1000f4;
        public static final int return_address = 0x7f1000f7;
        public static final int sample_address = 0x7f1000f8;
        public static final int search_title = 0x7f1000fa;
        public static final int see_how_it_works = 0x7f1000fb;
        public static final int select_contacts = 0x7f1000fc;
        public static final int select_groups = 0x7f1000fd;
        public static final int send_a_card_now = 0x7f1000ff;
        public static final int send_your_first_card_free = 0x7f100100;
        public static final int soc_pro_app = 0x7f100102;
        public static final int subscription_pitch = 0x7f100107;
        public static final int title_activity_account = 0x7f10010b;
        public static final int title_activity_card_editor = 0x7f10010c;
        public static final int title_activity_card_type = 0x7f10010d;
        public static final int title_activity_checkout = 0x7f10010e;
        public static final int title_activity_cloud_photos = 0x7f10010f;
        public static final int title_activity_compose = 0x7f100110;
        public static final int title_activity_confirmation = 0x7f100111;
        public static final int title_activity_details = 0x7f100112;
        public static final int title_activity_edit_contact = 0x7f100113;
        public static final int title_activity_groups = 0x7f100114;
        public static final int title_activity_layouts = 0x7f100115;
        public static final int title_activity_onboarding = 0x7f100116;
        public static final int title_activity_order = 0x7f100117;
        public static final int title_activity_post_order_success_sign_up = 0x7f100118;
        public static final int title_activity_recipients = 0x7f100119;
        public static final int title_activity_reminders = 0x7f10011a;
        public static final int title_activity_return_address = 0x7f10011b;
        public static final int title_activity_select_contacts = 0x7f10011c;
        public static final int title_activity_sender = 0x7f10011d;
        public static final int title_activity_shipping = 0x7f10011e;
        public static final int title_activity_text_editor = 0x7f10011f;
        public static final int title_section1 = 0x7f100120;
        public static final int title_section2 = 0x7f100121;
        public static final int title_section3 = 0x7f100122;
        public static final int title_section4 = 0x7f100123;
    }

    /**
     * The style resources.
     */
    public static final class style {
        private style() {}

        public static final int AppTheme = 0x7f110008;
        public static final int AppTheme_ActionBar = 0x7f110009;
        public static final int AppTheme_ActionButton = 0x7f11000a;
        public static final int AppTheme_AlertDialog = 0x7f11000b;
        public static final int AppTheme_AppBarOverlay = 0x7f11000c;
        public static final int AppTheme_CardType_Divider = 0x7f11000d;
        public static final int AppTheme_CardType_ImageButton = 0x7f11000e;
        public static final int AppTheme_Form_BigSpinner = 0x7f11000f;
        public static final int AppTheme_Form_EmailField = 0x7f110010;
        public static final int AppTheme_Form_HeaderTextView = 0x7f110011;
        public static final int AppTheme_Form_HorizontalDivider = 0x7f110012;
        public static final int AppTheme_Form_LargeTextView = 0x7f110013;
        public static final int AppTheme_Form_LightTextView = 0x7f110014;
        public static final int AppTheme_Form_MediumTextView = 0x7f110015;
        public static final int AppTheme_Form_Spinner = 0x7f110016;
        public static final int AppTheme_Form_TextView = 0x7f110017;
        public static final int AppTheme_Form_TextView_MultiLine = 0x7f110018;
        public static final int AppTheme_Form_TitleSpinner = 0x7f110019;
        public static final int AppTheme_Form_VerticalDivider = 0x7f11001a;
        public static final int AppTheme_NoActionBar = 0x7f11001b;
        public static final int AppTheme_OrangeEdgeEffect = 0x7f11001c;
        public static final int AppTheme_OrangeStyle = 0x7f11001d;
        public static final int AppTheme_PagerTabStrip = 0x7f11001e;
        public static final int AppTheme_PopupOverlay = 0x7f11001f;
        public static final int AppTheme_TextAppearance_TabBar = 0x7f110020;
        public static final int AppTheme_TextButton = 0x7f110021;
        public static final int BigSpinnerTextSize = 0x7f1100fa;
        public static final int SpinnerTextSize = 0x7f110160;
        public static final int TitleSpinnerStyle = 0x7f110242;
    }

    /**
     * The xml resources.
     */
    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f130000;
        public static final int provider_paths = 0x7f130001;
    }
}
