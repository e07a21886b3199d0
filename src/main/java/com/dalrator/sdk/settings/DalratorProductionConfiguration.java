/*
 * Holds the client's shared constants: storage keys, language codes, numeric layout ids,
 * image-type tags, request keys and the server endpoint URLs. The class adds no methods; it
 * extends ServerAddress, which is where the base address MobUrlHttps comes from. Most endpoint
 * fields are built during class initialization by appending a path to fixedUrl. Many fields are
 * static final, but the URLs and several sizes and flags are plain static fields that other code
 * can reassign at run time.
 */
package com.dalrator.sdk.settings;

import com.dalrator.apps.baobeijihua.ServerAddress;

/** 客户端接口 **/
public class DalratorProductionConfiguration extends ServerAddress {

	/**
	 * AYMAGICKEYVALUE below reads this string, so editing it also changes that value.
	 */
	public static final String __Revision__ = "$Rev: 15309 $";
	public static final String __LATE_MODIF_DATE__ = "$LastChangedDate: 2016-04-08 12:32:16 +0800 (Fri, 08 Apr 2016) $";
	/**
	 * This name and the key strings below identify one stored group of UI state. A changed key no
	 * longer finds values already saved under the old key.
	 */
	public static final String sharedPreferences_name = "next_ui";
	public static final String sharedPreferences_type_key = "type";
	public static final String sharedPreferences_theme_key = "theme";
	public static final String sharedPreferences_itemId_key = "itemId";
	public static final String sharedPreferences_parentId_key = "parentId";
	public static final String sharePreferences_spotlayout_key = "spotlayout";

	/**
	 * LANG_value starts with the same code as EnglishLanguage.
	 */
	public static final String EnglishLanguage = "en";
	public static final String ChineseLanguage = "zh";
	public static final String FrenchLanguage = "fr";

	/**
	 * Only these two values are defined for the stack type, so any other int has no named meaning
	 * here.
	 */
	public static final int STACK_TYPE_FIFO = 0;// 先进先出
	public static final int STACK_TYPE_FILO = 1;// 先进后出

	/**
	 * The layout ids are long constants and are not contiguous: some numbers are skipped and the
	 * declaration order does not follow the numeric order. Because they are compile-time
	 * constants, classes that use them get the value copied in when they are compiled. After
	 * changing an id, recompile those classes as well. The values shown are all distinct, so each
	 * id maps back to exactly one name.
	 */
	public static final long Spotlayout_none = 0;
	public static final long Spotlayout_solar = 1;
	public static final long Spotlayout_Explorer = 2;
	public static final long Spotlayout_Vanilla = 3;
	public static final long Spotlayout_Mosaic = 4;
	public static final long Spotlayout_Subway = 5;
	public static final long Spotlayout_Streamline = 6;
	public static final long Spotlayout_Railway = 7;
	public static final long Spotlayout_Lable = 8;
	public static final long Spotlayout_Macro = 9;
	/**
	 * No id is defined for 10, so the numbering jumps from 9 to 11.
	 */
	public static final long Spotlayout_Brooklyn = 11;
	public static final long Spotlayout_Bluetwins = 12;
	public static final long Spotlayout_Bigtrip = 13;
	public static final long Spotlayout_Touch_set = 14;
	public static final long Spotlayout_Organic = 15;
	public static final long Spotlayout_WaterFall = 16;
	public static final long Spotlayout_NewProductList = 17;
	public static final long Spotlayout_TakePhoto = 20;
	public static final long Spotlayout_ChooseCar = 21;
	public static final long Spotlayout_NewProductDetails = 22;
	public static final long Spotlayout_Merchants_nearby = 23;
	public static final long Spotlayout_NavBar = 28;
	public static final long Spotlayout_change_luntai = 25;
	public static final long Spotlayout_MM_Merchants_nearBy = 45;
	public static final long Spotlayout_Release_goods = 43;
	public static final long Spotlayout_QP_Boothlist = 47;
	public static final long Spotlayout_QP_Second_list = 48;
	public static final long Spotlayout_YXBB_forum_list = 50;
	public static final long Spotlayout_MM_Boothlist = 51;
	public static final long Spotlayout_Lazy_Boss_big_list = 58;
	public static final long Spotlayout_Lazy_Boss_release_booth = 61;
	public static final long Spotlayout_Lazy_Boss_release_product = 62;
	public static final long Spotlayout_Lazy_Boss_product_manager = 63;
	public static final long Spotlayout_Lazy_Boss_Sale_Cate = 64;
	public static final long Spotlayout_Lazy_Boss_all_booth = 78;

	public static final long Spotlayout_Shopping_cat_old = 67;
	public static final long Spotlayout_Shopping_cat_new = 68;
	public static final long Spotlayout_Lazy_Boss_Favorite_product = 69;
	public static final long Spotlayout_Sape_dingzhi = 72;
	public static final long Spotlayout_Sape_forum = 73;
	public static final long Spotlayout_Xing_Search_NeraBy = 76;
	public static final long Spotlayout_LazyBoss_Buyers_Order = 79;
	public static final long Spotlayout_LazyBoss_Merchants_Order = 80;
	public static final long Spotlayout_Business_card = 81;
	public static final long Spotlayout_LazyBoss_Logistics_Order = 82;
	public static final long Spotlayout_shangcheng_guanjia = 83;
	public static final long Spotlayout_AbreastTwoModule = 88;
	public static final long Spotlayout_shangcheng_paycost = 87;
	public static final long Spotlayout_MerchantsHtml = 89;
	public static final long Spotlayout_ProductsCateModule = 90;
	public static final long Spotlayout_UserInfo_shangchengshenghuo = 91;
	public static final long Spotlayout_UserInfo_zhongguochihuo = 93;
	public static final long Spotlayout_List_To_carpool = 94;
	public static final long Spotlayout_List_query = 92;
	public static final long Spotlayout_List_On_going_chengke = 96;
	public static final long Spotlayout_List_Bidding_chengke = 95;
	public static final long Spotlayout_List_Goods_NearBy_driver = 97;
	public static final long Spotlayout_List_Post_Good_driver = 98;
	public static final long Spotlayout_List_Search_Products = 99;
	/**
	 * This id is far above every other id in the table (100000, where the rest stay below 140).
	 * Code that assumes small layout ids, such as an array indexed by id, would not hold it.
	 */
	public static final long Spotlayout_ChooseCarModule = 100000;
	public static final long Spotlayout_List_Bidding_driver = 101;
	public static final long Spotlayout_List_On_going_driver = 102;
	/**
	 * 19 is declared out of numeric order here, among ids above 100.
	 */
	public static final long Spotlayout_DriverState = 19;

	public static final long Spotlayout_Lable_OnTitle_Sanjinxing_driver =107;
	public static final long Spotlayout_Lable_OnTitle_Sanjinxing =108;
	public static final long Spotlayout_Big_LIST_AllBooth = 109;
	public static final long Spotlayout_Booth_Audit_chucheng = 110;
	public static final long Spotlayout_Product_release_chucheng = 111;
	public static final long Spotlayout_Product_manager_chucheng = 112;
	public static final long Spotlayout_Booth_release_LoveCity = 113;
	public static final long Spotlayout_Forum_LoveCity = 125;
	public static final long Spotlayout_Forum_xing_shijing = 103;
	public static final long Spotlayout_Forum_HigpaTeach = 122;
	public static final long Spotlayout_Forum_Higpa_jilu = 123;
	public static final long Spotlayout_List_Driver_Audit = 104;
	public static final long Spotlayout_List_Driver_Products = 105;
	public static final long Spotlayout_List_Search_Product_LazyBoss = 117;
	public static final long Spotlayout_Quanmin_booth_search = 120;
	public static final long Spotlayout_Product_syncbyfilter = 115;
	
	public static final long Spotlayout_Quanmin_Appointment = 121;
	public static final long Spotlayout_Quanmin_Mall = 124;
	
	public static final long Spotlayout_XSJ_forum_list = 56;
	
	public static final long Spotlayout_MM_Search_goods = 44;
	
	public static final long Spotlayout_YXBB_chengzhang = 49;
	
	public static final long Spotlayout_YXBB_Mall = 54;
	
	public static final long Spotlayout_MMDJ_Boothlist = 53;
	public static final long Spotlayout_MMDJ_Audit = 57;
	public static final long Spotlayout_MMDJ_Mall = 59;
	
	public static final long Spotlayout_MM_Merchants_search = 52;
	
	public static final long Spotlayout_Shopping_cat_lazyboss = 135;
	
	public static final long Spotlayout_Income = 136;
	
	public static final long SL_Sape_Release_Booth = 131;
	public static final long SL_Sape_Release_product = 132;

	public static final long SL_Sape_BoothList = 134;

	public static final long SL_Sape_BoothOrderList = 138;

	public static final long Spotlayout_Sape_Appointment = 74;

	/**
	 * Both size markers are strings, not numbers. The inexact form has two parts joined by an
	 * underscore ("0_0"), the same shape as backGroundImageSize, while the exact form is the
	 * single part "1".
	 */
	public static final String NotExactSize = "0_0";
	public static final String ExactSize = "1";

	/**
	 * These usage modes are string digits "0" to "4", so they must be compared as strings with
	 * equals and not with ==.
	 */
	public final static String UseAsNone = "0";
	public final static String UseAsGlendo = "1";
	public final static String UseAsShawnee = "2";
	public final static String UseAsBrooklyn = "3";
	public final static String UseAsTouchSet = "4";

	/**
	 * The image-format flags are the strings "1" for PNG and "0" for JPG, not booleans.
	 */
	public final static String PNG_BIAOZHI = "1";
	public final static String JPG_BIAOZHI = "0";

	/**
	 * These are only key names; the values sent with them are set elsewhere, except that
	 * AYMAGICKEYVALUE below is built in this class.
	 */
	public static final String Header_Ayad = "Ayad";
	public static final String Header_SECRETKEY = "Aysecret";
	public static final String AYMAGICKKEY = "Aymagic";

	/**
	 * Both fields are non-final, so the language key and value can be swapped at run time. Readers
	 * always see the latest assignment, not a compile-time copy.
	 */
	public static String LANG_key = "Aylang";
	public static String LANG_value = "en";

	/**
	 * These keys name fields of server or app records; each is a literal string that must match
	 * what the other side uses.
	 */
	public static final String KEY_APPID = "app_id";
	public static final String KEY_VERSION = "version";
	public static final String KEY_SECRETKEY = "secretKey";
	public static final String KEY_country = "country";
	public static final String KEY_SERVER_NAME = "name";
	public static final String KEY_MODIFY_TIME = "modify_time";
	public static final String KEY_GOOGLE_PLAY_URL = "google_play_url";

	public final static String KEY_description = "description";
	public final static String KEY_ALL_COUNTRY = "allCountry";
	public final static String KEY_disabled = "disabled";

	/**
	 * Each Domain/Name pair names one stored setting: the Domain string selects the store and the
	 * Name string selects the entry inside it. The two strings must be used together, since a name
	 * alone is looked up under whatever domain the caller passes.
	 */
	public static final String Transition_Appid_Domain = "appid_domain";
	public static final String Transition_Appid_Name = "appid_name";

	public static final String Modify_time_Domain = "modify_time_Domain";
	public static final String Modify_time_Name = "modify_time_Name";

	public static final String Old_SecretKey_Domain = "old_secretkey_domain";
	public static final String Old_SecretKey_Name = "old_secretkey_name";

	public static final String Registered_Domain = "isRegistered_domain";
	public static final String Registered_Name = "isRegistered_name";

	public static final String default_Pdf_Domain = "companyId_domain";
	public static final String default_Pdf_Name = "companyId";

	public static final String push_title_Domain = "push_title_Domain";
	public static final String push_title_Name = "push_title_Name";

	public static final String first_in_Domain = "first_in_Domain";
	public static final String first_in_Name = "first_in_Name";

	/**
	 * Unlike the other pairs, this domain string is a bare word rather than a name with a
	 * "_domain" or "_Domain" ending.
	 */
	public static final String AppId_Domain = "dalrator";
	public static final String AppId_Name = "uni_key";

	public static final String DeviceKey = "Aydevkey";
	public static final String Header_Location = "Location";

	/**
	 * Sending Accept-Encoding with the value gzip is the standard HTTP way to ask the server for a
	 * gzip-compressed body. A response may then need decompressing before it is read.
	 */
	public static final String GzipCompression_key = "Accept-Encoding";
	public static final String GzipCompression_value = "gzip";

	public static final String Send_type_android_value = "1";
	public static final String android_deviceType = "1";

	/**
	 * These are plain ints with no unit stated in this class; the units are set by the code that
	 * reads them.
	 */
	public static final int postTimeOut = 40000;
	public static final int videoViewStateTime = 20000;

	/** 请求网络地址信息 **/
	public static String fixedUrl = MobUrlHttps;
	/**
	 * fixedUrl is taken from the inherited MobUrlHttps, and every URL field built from it is
	 * concatenated once, when the class is initialized. Static fields initialize in textual order,
	 * so fixedUrl must stay declared above its users. Reassigning fixedUrl later does not update
	 * any of the derived URLs; each one would have to be rebuilt by hand.
	 */
	public static String GetLikeUrl = fixedUrl + "/ayrest/settings";

	/**
	 * All the /ayrest endpoints share the same base and differ only in their last path segment.
	 */
	public static String serverUrl = fixedUrl + "/ayrest/list";
	public static String serverUrl_isupdate = fixedUrl + "/ayrest/sync";
	public static String CR_MESSAGE_URL = fixedUrl + "/ayrest/post";
	public static String CR_RegisterID_URL = fixedUrl + "/ayrest/regdevice";
	public static String CR_CheckEmail_URL = fixedUrl + "/ayrest/moddevice";
	public static String CR_BackGround_URL = fixedUrl + "/ayrest/image";
	public static String SendDbToServerURL = fixedUrl + "/ayrest/backup";
	public static String CR_FlyerOrPdf_URL = fixedUrl + "/ayrest/read";
	public static String CR_Search_URL = fixedUrl + "/ayrest/search";
	public static String CR_Rating_URL = fixedUrl + "/ayrest/rating";
	public static String CR_Share_URL = fixedUrl + "/ayrest/share";
	public static String CR_UserInfo_ALL_URL = fixedUrl + "/ayrest/social";
	public static String CR_UserInfo_URL = fixedUrl + "/social/profile";
	public static String CR_Login_URL = fixedUrl + "/social/user/login";
	public static String CR_Logout_URL = fixedUrl + "/mob-user/logout";

	/**
	 * Some paths are split across two literals, as in "/social/user" + "/rate-member"; the result
	 * is the same single string.
	 */
	public static String CR_Rate_UserInfo = fixedUrl + "/social/user" + "/rate-member";
	/**
	 * This URL already carries the query "?type=2", so any further parameters must be appended
	 * with "&", not "?".
	 */
	public static String CR_Rate_UserInfo_Context = fixedUrl + "/social/user" + "/ratings?type=2";

	public static String CR_Registration_Check_UserName = fixedUrl + "/social/user/" + "check-username";

	public static String CR_Registration_Signup = fixedUrl + "/social/user" + "/signup";

	public static String CR_Audit = fixedUrl + "/social/user" + "/member-application";

	public static String CR_Get_YOUhuiquan_URL = fixedUrl + "/ayrest/coupon";

	public static String CR_DownLoad_Zaap_URL = fixedUrl + "/zapp/5677c3b3ce786";

	/**
	 * The URL ends in "?id=", so callers append the id value directly to this string.
	 */
	public static String GetGuodutu_URL = fixedUrl + "/ayfo?id=";

	public static String CR_Edit_UserInfo_URL = fixedUrl + "/ayrest/social-edit";

	// 最新 编辑资料链
	public static String CR_Edit_UserInfo_URL_New = fixedUrl + "/mob-user" + "/profile-edit";

	public static String CR_Switch_App_With_Location = fixedUrl + "/ayrest/location-changed";

	public static String CR_Shopping_Order = fixedUrl + "/ayrest" + "/order";

	/**
	 * The order endpoints differ only in the payment segment: "zhifubao" or "cash" after
	 * "/cart/order/".
	 */
	public static String CR_New_Goods_OrderNumber_Zhifubao = fixedUrl + "/cart" + "/order/zhifubao/add";

	public static String CR_New_Goods_OrderNumber_Cash = fixedUrl + "/cart" + "/order/cash/add";

	public static String CR_Cash_Notify = fixedUrl + "/cart" + "/order/cash/notify";

	public static String CR_yangche_Update_Order_state = fixedUrl + "/cart" + "/handler/update-order";

	public static String CR_yangche_Order_state = fixedUrl + "/cart" + "/handler/status";

	public static String CR_Post_Location = fixedUrl + "/maps/register.php";

	public static String CR_Get_New_Orders = fixedUrl + "/cart" + "/handler/fetch-orders";

	public static String CR_Subsidy_Upload_File = fixedUrl + "/cart" + "/handler/enquiry";

	/**
	 * This field and CR_Read_Reviews both resolve to the same "/cart/handler/read-reviews" path.
	 */
	public static String CR_Subsidy_Upload_File_Response = fixedUrl + "/cart" + "/handler/read-reviews";

	public static String CR_Order_allocation = fixedUrl + "/cart" + "/handler/carrier";

	public static String CR_Order_get_Location = fixedUrl + "/maps/realtime.php";

	public static String CR_post_Order_Img = fixedUrl + "/cart" + "/handler/handshake";

	public static String CR_Read_Reviews = fixedUrl + "/cart" + "/handler/read-reviews";

	public static String CR_Rate_Product = fixedUrl + "/social/user" + "/rate-product";

	public static String CR_Rate_Merchants = fixedUrl + "/social/user" + "/rate-booth";

	public static String CR_Get_Rates = fixedUrl + "/social/user" + "/ratings";

	public static String CR_Get_SmsCode = fixedUrl + "/mob-user" + "/sms-code";

	public static String CR_Login_With_SmsOrPsd = fixedUrl + "/mob-user" + "/sms-login";

	public static String CR_Release_the_product = fixedUrl + "/mp" + "/cloud/add-item";

	public static String CR_products_from_Release = fixedUrl + "/mp" + "/cloud/user-asset";

	public static String CR_products_nearby = fixedUrl + "/mp" + "/cloud/nearby";

	public static String CR_bidding_product = fixedUrl + "/mp" + "/cloud/bidding";

	public static String CR_buyer_bids_product = fixedUrl + "/mp" + "/cloud/buyer-bids";

	public static String CR_Confirm_product = fixedUrl + "/mp" + "/cloud/deal";

	public static String CR_bid_products = fixedUrl + "/mp" + "/cloud/seller-bids";

	public static String CR_search_driver_nearBy = fixedUrl + "/mp" + "/cloud/where-are-you";

	public static String CR_Userinfo_post_Product = fixedUrl + "/mp" + "/cloud/product-members";

	public static String CR_Revert_DriverState = fixedUrl + "/mp" + "/cloud/mobinaute-status/busy-to-idle";

	public static String CR_wallet_credit = fixedUrl + "/mp" + "/cloud/operation-log";

	public static String CR_recommended = fixedUrl + "/mp" + "/cloud/recommend";

	public static String CR_Release_the_Booth = fixedUrl + "/mp" + "/cloud/add-booth";

	public static String CR_Release_the_Category = fixedUrl + "/mp" + "/cloud/add-category";

	/**
	 * The page number is fixed to 1 inside these three strings. Fetching another page means
	 * building a different URL rather than reusing this field.
	 */
	public static String CR_get_All_Booths = fixedUrl + "/mp" + "/cloud/mobinaute-asset/booth?page=1";

	public static String CR_get_All_category = fixedUrl + "/mp" + "/cloud/mobinaute-asset/category?page=1";

	public static String CR_get_All_product = fixedUrl + "/mp" + "/cloud/mobinaute-asset/product?page=1";

	public static String CR_call_phone_count = fixedUrl + "/analytics/log-action.php";

	public static String CR_Points = fixedUrl + "/cart" + "/handler/user-points";

	public static String CR_Forum_append = fixedUrl + "/mp/forum" + "/append";

	public static String CR_Forum_post = fixedUrl + "/mp/forum" + "/post";

	public static String CR_Forum_Delete = fixedUrl + "/mp/forum" + "/discard";

	public static String CR_Forum_toViewMessage = fixedUrl + "/air" + "/messages.php";

	public static String CR_Forum_toViewTopics = fixedUrl + "/air" + "/topics.php";

	public static String CR_Forum_rate = fixedUrl + "/air" + "/forum-operation.php";

	public static String CR_Forum_follow = fixedUrl + "/air" + "/user-follow.php";

	public static String CR_Forum_network = fixedUrl + "/air" + "/network.php";

	public static String CR_Forum_timeLine = fixedUrl + "/air" + "/timeline.php";

	/**
	 * Like GetGuodutu_URL, this ends in "?id=" and expects the invoice id appended.
	 */
	public static String CR_Forum_CheckSingleOrder = fixedUrl + "/cart" + "/handler/invoice?id=";

	public static String CR_Modify_Booth_Pic = fixedUrl + "/mp/cloud/update-media";

	public static String CR_Down_payment = fixedUrl + "/cart" + "/order/zhifubao/down-payment";

	public static String CR_sponsorship_farm = fixedUrl + "/mp/cloud" + "/sponsorship/farm";

	public static String CR_sponsorship_new = fixedUrl + "/mp/cloud" + "/sponsorship/new";

	public static String CR_sponsorship_tie = fixedUrl + "/mp/cloud" + "/sponsorship/tie";

	public static String CR_sponsorship_who = fixedUrl + "/mp/cloud" + "/sponsorship/who";

	public static String CR_rongyun_token = fixedUrl + "/ayrest" + "/open-chat-room";

	public static String CR_Error_Info = fixedUrl + "/dev/debug/android.php";

	public static String CR_Poney_add = fixedUrl + "/cart" + "/order/poney/add";

	public static String CR_Poney_notify = fixedUrl + "/cart" + "/order/poney/notify";
	/**
	 * alipayCallBackInfo is still "" when the next line runs, so CR_alipayCallBackUrl_host starts
	 * out equal to fixedUrl. Setting alipayCallBackInfo later does not change the host field.
	 */
	public static String alipayCallBackInfo = "";
	public static String CR_alipayCallBackUrl_host = fixedUrl + alipayCallBackInfo;

	public static String CR_Update_Html_Style_Url = fixedUrl + "/document/index.php";

	/**
	 * These two paths carry no fixedUrl prefix, unlike the fields above, so a caller must add a
	 * base address before sending a request.
	 */
	public static String CR_collection_read_value = "/social/user/read-value";

	public static String CR_collection_write_value = "/social/user/write-value";

	/**
	 * These tags are the strings used to ask for a particular kind of image.
	 */
	public static final String GET_IMG_slide = "slide";
	public static final String GET_IMG_moremodule = "moremodule";
	public static final String GET_IMG_explorer = "explorer";
	public static final String GET_IMG_mosaic = "mosaic";
	public static final String GET_IMG_wallpaper = "wallpaper";
	public static final String GET_IMG_flyer = "flyer";
	public static final String GET_IMG_railway = "railway";
	public static final String GET_IMG_subway = "subway";
	public static final String GET_IMG_vanilla = "vanilla";
	public static final String GET_IMG_streamline = "streamline";
	public static final String GET_IMG_transition = "transition";
	public static final String GET_IMG_transitionicon = "transitionicon";
	public static final String GET_IMG_userinfo_edit_image = "avatar";
	public static final String GET_IMG_item = "item";
	/**
	 * As a static final boolean this is a compile-time constant. Code that tests it can be
	 * compiled with the branch already fixed, so flipping it means recompiling those users.
	 */
	public static final boolean FORCE_NATIVE_IMG = false;

	public static final String GET_IMG_favorite = "favorite";
	public static final String GET_IMG_pimg = "pimg";
	public static final String GET_IMG_pimgthumb = "pimgthumb";
	public static final String GET_IMG_albumphoto = "albumphoto"; // 相册内照片
	public static final String GET_IMG_albumicon = "albumicon"; // 相册的头像

	public static final String GET_IMG_phone = "phone";

	public static int title_height = 100; // 标题距离上端的距离
	public static int title_qrcode_size = 80; // 标题二维码显示的大小
	public static String AnotherLink = "";

	/**
	 * Built once at class load: trim() on the first literal changes nothing, and the trimmed
	 * revision string is appended. The result is "spotlive.paris_5.0.$Rev: 15309 $", which
	 * includes the "$Rev:" marker and spaces verbatim. It is non-final, so it can be reassigned
	 * later, and it will not follow later edits to __Revision__ at run time.
	 */
	public static String AYMAGICKEYVALUE = ("spotlive.paris_5.0." + "").trim() + __Revision__.trim();

	/**
	 * A mutable flag that starts true; this class never sets it, so its meaning depends on the
	 * code that writes it.
	 */
	public static boolean ServerIsOk = true;

	public static int TabHostDrawableSize = 62;
	public static int ListViewIconSize = 85;
	public static int listview_title_text_size = 16;
	/**
	 * HomePageId and defaultId are boxed Long values, so compare them with equals rather than ==.
	 * Autoboxing only guarantees shared instances for small values such as these 0 and -1.
	 */
	public static Long HomePageId = 0L;

	public static Long defaultId = -1l;
	public static String username = "android";

	/**
	 * The width 720 matches the second part of backGroundImageSize, "1280_720". Changing one
	 * without the other makes the two disagree.
	 */
	public static int backGroundImageWidth = 720;

	public static String backGroundImageSize = "1280_720";

	/**
	 * A plain int with no unit stated here; it holds the same number as videoViewStateTime.
	 */
	public static int bg_chixu_time = 20000;

	/**
	 * The background type is the string "11", not a number, so it is compared as text.
	 */
	public static String type_background = "11";

	/**
	 * These request keys are non-final Strings, unlike most keys above, so any code can reassign
	 * them for all later requests.
	 */
	public static String Send_lat = "latitude";
	public static String Send_lon = "longitude";
	public static String Send_email = "email";
	public static String Send_type = "type";
	public static String Send_registration_id = "registration_id";

	/**
	 * The result marker is the four-letter text "NULL", not a Java null. Callers check for it with
	 * equals, and a real null must be handled separately.
	 */
	public static String NULL_result = "NULL";

}
