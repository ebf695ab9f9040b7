/*
 * Constant keys and values shared across the app: string keys such as source, title, id and code,
 * digit strings with matching ints, and a few numeric request codes. The class holds data only.
 * Several fields near the end are static but not final, so any code can reassign them.
 */
package com.vallevan.gyyk.api;

public class Params {

    public static final String SOURCE = "source";

    public static final String ZERO = "0";

    public static final String ONE = "1";

    public static final String TWO = "2";

    public static final String THREE = "3";
    public static final String FIVE = "5";


    public static final String TITLE = "title";

    public static final String DATA = "data";

    public static final String TIME = "time";

    public static final String STATE = "state";

    public static final String TYPE = "type";

    public static final String URL = "URL";

    public static final String ID = "id";

    public static final String HOME_AD_LOGIN_SUCCESS = "home_ad_login_success";

    public static final String HEALTH_HOUSEKEEPER = "health_housekeeper";

    public static final String OID = "oid";

    public static final String CODE = "code";

    /**
     * RET and LoginOut share their text with ONE and TWO, so an equals check against either name
     * of a pair gives the same result.
     */
    public static final String RET = "1";

    public static final String LoginOut = "2";
    public final static int ONE_INT = 1;

    public final static int TWO_INT = 2;
    public final static int THREE_INT = 3;

    public final static int ZERO_INT = 0;
    public final static String POSITION_KEY = "POSITION";

    public final static String PHOTOLIST_KEY = "PHOTOLIST";

    public final static String RECOMMEND = "recommend";

    public final static String WX_PAY = "wxpay";

    public static final String PHONE = "phone";

    /**
     * AddressForResult (301) and AddressBackResult (302), like MENZHEN_CODE (133) and
     * MANAGEMENT_ACCOUNT_CODE (144) below, are static but not final, so their values can be
     * reassigned while the app runs.
     */
    public static int AddressForResult = 301;
    public static int AddressBackResult = 302;


    public static String SOURCE_DATA = "source_data";

    public static String SOURCE_PAGE = "source_page";


    /**
     * 首页广告
     */
    public static String HOME_AD = "home_ad";

    /**
     * 账号管理
     */
    public static String ACCOUNT_MANAGEMENT_ACTIVITY = "account_management_activity";

    /**
     * 门诊
     */
    public static String MEDICAL_CENTER = "medical_center";

    public static int MENZHEN_CODE = 133;

    public static int MANAGEMENT_ACCOUNT_CODE= 144;

}
