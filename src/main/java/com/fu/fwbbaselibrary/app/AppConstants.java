/*
 * Holds app-wide settings as public static fields: log tag and level, version labels, server
 * addresses, external-storage folders and empty-page messages. Most are non-final and can be
 * reassigned at runtime, while the storage paths are final and fixed once when the class loads.
 */
package com.fu.fwbbaselibrary.app;

import android.os.Environment;

public class AppConstants {

    /**
     * Starts empty and holds no path until some code assigns one.
     */
    public static String ExportFilePath=""; //用来存放导出数据的路径

	public static String LOG_TAG="Test";
	//版本类型
	public static String VERSION_TAG="\u6b63\u5f0f\u7248";
    public static String SYSTEM_TAG="Android";
    public static String Version_TAG="1.0";
	
	public static int LOG_LEVEL=0;
	
	//URL配置
	public static String HOST_URL="http://api.example:8000";

	public static String HOST_UPLOADIMAGE_URL="http://upload.example/uploadfile.ashx";//上传接口地址
	public static String PIC_URL= "http://pic.example";//上传图片的访问地址

	/**
	 * Concatenated from HOST_URL during class initialisation, so reassigning HOST_URL later does
	 * not change this value.
	 */
	public static String URL_MIANZE= HOST_URL+"/mzsm.aspx"; //免责声明


	/**
	 * Each folder path ends with a slash so file names can be appended directly, and each is
	 * evaluated once from Environment.getExternalStorageDirectory() when the class loads.
	 */
	public static final String SDFILE_IMAGE_PATH = Environment.getExternalStorageDirectory()+"/fu/image/";
	public static final String SDFILE_CAPTURE_PATH = Environment.getExternalStorageDirectory()+"/fu/capture/";
    public static final String CACHE_VOICE_FILE_PATH=Environment.getExternalStorageDirectory()+"/fu/voice/";
	public static final String SDFILE_IMAGE_TEMP_PATH= Environment.getExternalStorageDirectory()+"/fu/temp/";
    public static final String ERROR_LOG= Environment.getExternalStorageDirectory() + "/fu/error/";


    /*****************          空页面提示文字          **********************/
    //默认
    public static String EMPTY_VIEW_DEFAULT="\u6682\u65e0\u6570\u636e\uff0c\u8d76\u7d27\u53bb\u522b\u7684\u5730\u65b9\u8f6c\u8f6c\u5427\uff01";
    //搜索页面
    public static String EMPTY_VIEW_SEARCH="\u62b1\u6b49~\u6ca1\u6709\u641c\u7d22\u7ed3\u679c\uff0c\u641c\u4e00\u4e0b\u522b\u7684\u8bd5\u8bd5\u5427\uff01";
    //咨询搜索
    public static String EMPTY_VIEW_CONSULT="\u6682\u65e0\u6570\u636e~\u8d76\u7d27\u53bb\u627e\u60a8\u7684\u533b\u751f\u54a8\u8be2\u5427\uff01";



}
