/*
 * Holds app-wide constants: server base addresses, the certificate file name, fixed IDs and type
 * codes, the success status code and a timing value.
 */
package com.zaldavik.doctorfamily.network;

public class Constant {
    public static final String ADMIN = "https://admin.clinic.example";
    public static final String INNER = "http://192.168.8.4:8080";
    public static final String NOTIFY_CATEGORY = "5";
    public static final String CHUNYU = "chunyu";
    /**
     * BODY_URL aliases ADMIN, so changing ADMIN also moves BODY_URL and both default image URLs
     * below.
     */
    public static final String BODY_URL = ADMIN;
    //证书文件名称
    public static final String HTTPS_FILENAME = "https.cer";
    public static final String BETA_URL = "https://beta.clinic.example";
    public static final String TESTINNER = "https://test.clinic.example:8081";
    public static final String DEMO = "http://demo.clinic.example";
    public static final String QUESTION = "question_";
    public static final String FAMILYDOCTORID = "localH000000034";
    public static final String QUESTIONTYPE = "C";
    public static final int SUCCESS_CODE = 200;
    public static final String RONGKEY = "YOUR_RONG_APP_KEY";
    public static final String GROUPDEL = "groupdel";
    public static final String DEFULTHEADIMG = ADMIN+"/Public/default_headimg.png";
    public static final String GROUPHEADPIC = ADMIN+"/Public/default_discussion_headimg.png";
    public static final Long TIMECOUNT=150000L;
}
