/*
 * Holds app-wide constants shared by classes that implement or reference this interface: server
 * and database endpoints, preference and extra keys, request codes, status labels, validation
 * patterns and file paths on external storage. Every field is implicitly public, static and final.
 * The path strings call into Environment, so they are computed when the interface is first
 * initialized rather than fixed at compile time.
 */
package com.alvenex.talk_time.utilities;

import android.os.Environment;

import java.io.File;

public interface AppConstants {

    String APP_ID = "1";
    String APP_ID_BUYER = "0";
    String DEVICE_TYPE = "Android";

    /**
     * STATUS_SUCCESS and STATUS express the same success value, one as a boolean and one as the
     * text "true".
     */
    boolean STATUS_SUCCESS = true;
    String STATUS = "true";

    String ZOOM_EMAIL = "zoom.account@mail.example";
    String ZOOM_PASS = "YOUR_ZOOM_PASSWORD";

    String BASE_URL = "http://203.0.113.10/~staging/app/api/Api/";
    String BUYER_FIRBASE_DB = "https://YOUR_FIREBASE_DB.firebaseio.com/";

    String UNIVERSAL_FAILURE_MESSAGE = "Something went wrong..!!";

    /**
     * Resolved once from the external storage root. Every image path below is a fixed file name
     * inside this folder, so a new file written to the same path replaces the previous one.
     */
    String APP_PATH = Environment.getExternalStorageDirectory() + File.separator + "ServiceProvider";

    String FAULT_PICTURE_IMAGE_PATH = APP_PATH + File.separator + "Image of Profile.jpg";
    String CAR_NO_PLATE_PICTURE_IMAGE_PATH = APP_PATH + File.separator + "Image of Car No Plate.jpg";
    String CAR_PICTURE_IMAGE_PATH = APP_PATH + File.separator + "Image of Car Pic.jpg";
    String LICENSE_COPY_IMAGE_PATH = APP_PATH + File.separator + "Image of License Copy.jpg";
    String CERTIFICATE_IMAGE_PATH = APP_PATH + File.separator + "Image of Certificate.jpg";

    String ATTACHMENT_IMAGE_PATH = APP_PATH + File.separator + "Ticket Attachment.jpg";

    String ROOT_LIST_SCHOOL = "school_root_list";

    int LOCATION_RANGE = 500;

    /**
     * Request codes for gallery and camera results. Keep them distinct from each other and from
     * the permission codes so a result handler can tell which request it answers.
     */
    int GALLERY_REQUEST_AVATAR_FAULT = 1006;
    int CAMERA_REQUEST_AVATAR_FAULT = 1015;

    int PERMISSION_REQUEST_CODE_CAMERA_STORAGE = 1;
    int PERMISSION_REQUEST_CODE_ACCESS_FINE_LOCATION = 1234;

    String RESOLUTION_DETAIL_KEY = "ticket_details";
    String MAP_CHILD_ID = "mapChileId";

    String START = "start";
    String END = "end";
    String START_LATLONG = "startLatlong";
    String END_LATLONG = "endLatlong";


    String RESOLUTION_STATUS_PENDING = "Pending";
    String RESOLUTION_STATUS_RESOLVED = "Resolved";

    /**
     * The user-type labels include their surrounding parentheses as part of the value.
     */
    String USER_TUTOR = "(Tutor)";
    String USER_CHAPERON = "(Chaperon)";
    String USER_CARE_DRIVER = "(Care Driver)";

    String KEY_USER_NAME = "user_name";

    /**
     * Matches only ASCII letters and digits; because of the star quantifier, an empty string also
     * matches.
     */
    String ALPHA_NUMERIC = "^[a-zA-Z0-9]*$";
    String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

    //notification type
    String NOTIFICATION_TYPE = "notification_type";
    //if notification is clicked and is true then app is opened
    String IS_NOTIFICATION_CLICKED = "is_notification_clicked";

    //is profile edit
    String IS_PROFILE_EDIT = "is_profile_edit";
    String SETTING_NOTIFICATION_FLAG = "setting_notifiaction_flag";

    String CURRENT_CHAT_PROVIDER_ID = "chat_id_of_provider";

    String SP_USER_TYPE = "sp_user_type";

    String Chat_WITH = "ChatWith";

    String PAYMENT_HISTORY_COMPLETE = "Complete";
    String EMAIL_FROM = "info@mail.example";
    String EMAIL = "data@mail.example";
    String PASSWORD = "YOUR_EMAIL_PASSWORD";
}
