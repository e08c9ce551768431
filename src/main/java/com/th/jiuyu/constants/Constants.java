/*
 * Gathers app-wide constants: string keys, integer event codes from 1000 to 1009, three video save
 * modes, a location request code and a cache directory path. Every field except CACHE_PATH is a
 * compile-time constant, so reading it is inlined at the call site and does not run this class's
 * static initializer. Only reading CACHE_PATH does that.
 */
package com.th.jiuyu.constants;

import com.th.jiuyu.application.App;

public class Constants {

    public final static int LIMIT = 10;

    public static final String RED_JSON = "red_json";
    public static final String IM_ACCOUNT = "im_account";
    public static final String PAYLOAD = "payload";
    /**
     * Holds the same string as RED_JSON, so wherever these are used as keys, both names address
     * one entry.
     */
    public static final String CHARGE_JSON = "red_json";
    public static final String GIFT_JSON = "gift_json";
    public static final String TOKEN = "token";
    public static final String PASSWORD = "psw";
    public static final String USERID = "id";
    public static final String ADDRESS = "address";
    public static final String PHONE = "phone";
    public static final String SYS_UNREAD = "sys_unread";
    public static final String FRIEND_UNREAD_COUNT = "friend_unread_count";

    /**
     * The event codes run from 1000 to 1009 with no repeats, so each one can be told apart by its
     * value alone.
     */
    public static final int EVENT_FRIEND_APPLY = 1000;

    public static final int EVENT_REFRESH_FRIENDLIST = 1001;

    public static final int EVENT_MODIFY_NAME_HEAD = 1002;

    public static final int EVENT_MODIFY_THINK = 1003;

    public static final int EVENT_CLICK_CONTACT_TAB = 1004;

    public static final int EVENT_SYS_UNREAD_COUNT = 1005;

    public static final int EVENT_FORWARD_WAITER = 1006;

    public static final int EVENT_UPLOAD_ALBUM = 1007;   //上传相册

    public static final int EVENT_UPLOAD_VIDEO = 1008;

    public static final int EVENT_PAY = 1009;

    /*经纬度*/
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    /*实名标识，用户类型*/
    public static final String REAL_NAME = "real_name";
    public static final String USER_TYPE = "userType";
    /*用户*/
    public static final String USER_JSON = "user_json";
    /*用户认证信息*/
    public static final String IDENT_JSON = "ident_json";

    /**
     * Computed once when the class initializes, so App.instance() must already return the
     * application at that point. The field is not final and can be reassigned. If
     * getExternalCacheDir() returns null, string concatenation yields a path starting with
     * "null/CityForest/".
     */
    public static String CACHE_PATH = App.instance().getExternalCacheDir() + "/CityForest/";


    /*上传视频*/
    public static final String VIDEO_PATH = "videoPath";
    public static final String VIDEO_POSITION = "videoPosition";
    public static final String VIDEO_DURATION = "videoDuration";
    public static final String VIDEO_KEY = "videoKey";
    public static final String VIDEO_PAGE = "videoPage";
    public static final String VIDEO_FACE_OPEN = "videoOpenFace";
    public static final String VIDEO_FACE_HEIGHT = "videoFaceHeight";
    public static final String VIDEO_MUSIC_NAME_PREFIX = "videoMusicName_";
    public static final String VIDEO_MUSIC_BEAN = "videoMusicBean";
    /**
     * The values 1, 2 and 3 are distinct, so a stored save mode maps back to exactly one of these
     * three constants.
     */
    public static final int VIDEO_SAVE_SAVE_AND_PUB = 1;
    public static final int VIDEO_SAVE_SAVE = 2;
    public static final int VIDEO_SAVE_PUB = 3;
    public static final String VIDEO_SAVE_TYPE = "videoSaveType";

    public static final String VIDEO_COMMENT_BEAN = "videoCommnetBean";
    public static final String VIDEO_HOME = "videoHome";
    public static final String VIDEO_FROM_RECORD = "videoFromRecord";
    public static final int REQUEST_LOCATION_CODE = 106;  //请求位置

}
