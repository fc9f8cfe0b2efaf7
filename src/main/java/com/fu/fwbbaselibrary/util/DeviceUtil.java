/*
 * Static helpers that read device, network and display state through the application-wide
 * MyApplication.CONTEXT, and that launch the system crop, camera and gallery screens from a
 * caller's Activity. The three launchers only start the screen with a request code. The result
 * comes back through the caller's onActivityResult, where getChoosedPicturePath can turn a gallery
 * result Intent into a file path. Every method except the three launchers reads
 * MyApplication.CONTEXT, so it must be set before they run.
 */
package com.fu.fwbbaselibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.fu.fwbbaselibrary.app.MyApplication;

import java.io.File;

public class DeviceUtil {
    /**
     * 裁剪图片方法实现
     */
    public static void startPhotoZoom(Activity activity, Uri picUri, int reqCode) {
        // The extras ask for a 1:1 selection scaled to 180 by 180 pixels. "return-data" asks for
        // the cropped image to come back inside the result Intent under reqCode.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(picUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, reqCode);

    }

    /**
     * 使用相机拍照
     *
     * @param outputPath 指定保存照片的路径
     */
    public static void takePictureByCamera(Activity activity, Uri outputPath, int reqCode) {
        //使用隐式intent来调用系统的拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定图片输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputPath);
        //指定旋转角度为0
        intent.putExtra("orientation", 0);
        // Because EXTRA_OUTPUT is set, the caller looks for the picture at outputPath once reqCode
        // comes back.
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * 获取用于缓存的目录
     * 首先使用外部存储器的cache
     * 如果外部存储器不存在，使用内部存储器的cache
     */
    public static String getCacheDir() {
        // getExternalCacheDir gives null when external storage is not available, which is what
        // sends the call to the internal cache directory.
        File file = MyApplication.CONTEXT.getExternalCacheDir();
        if (file != null) {
            return file.getAbsolutePath();
        } else {
            return MyApplication.CONTEXT.getCacheDir().getAbsolutePath();
        }
    }// end getCacheDir

    /**
     * 获取手机DeviceId
     */
    public static String getDeviceId() {
        String deviceId = "";
        try {

            // Without READ_PHONE_STATE the result is the empty string, and any exception while
            // reading leaves the empty string from the line above. The telephony call itself may
            // return null, so callers can still get null.
            if (ActivityCompat.checkSelfPermission(MyApplication.CONTEXT, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                deviceId = "";
            }else{
                deviceId = ((TelephonyManager) MyApplication.CONTEXT.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.CONTEXT
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo gives null and the result is false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }


    public static boolean isWifi() {
        boolean isWifi = false;
        ConnectivityManager cm = (ConnectivityManager) MyApplication.CONTEXT
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the active network is checked, so a connected Wi-Fi that is not the active network
        // gives false.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            isWifi = true;
        } else {
            isWifi = false;
        }
        return isWifi;
    }


    public static int getScreenHeight() {
        Resources resources = MyApplication.CONTEXT.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int height = dm.heightPixels;
        return height;
    }


    public static int getScreenWidth() {
        Resources resources = MyApplication.CONTEXT.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        return width;
    }

    public static int getScreenWidthDp() {
        DisplayMetrics dm = MyApplication.CONTEXT.getResources().getDisplayMetrics();
        // Pixels are divided by density and truncated. For example, 1080 px at density 2.75 is
        // 392.7, which gives 392.
        return (int) (dm.widthPixels / dm.density);
    }

    public static boolean isPortrait() {
        return Configuration.ORIENTATION_PORTRAIT == MyApplication.CONTEXT.getResources().getConfiguration().orientation;
    }

    public static boolean isLandscape() {
        return Configuration.ORIENTATION_LANDSCAPE == MyApplication.CONTEXT.getResources().getConfiguration().orientation;
    }

    public static int dpToPx(int dp) {
        Resources r = MyApplication.CONTEXT.getResources();
        // applyDimension multiplies dp by density, and the added 0.5 makes the int cast round half
        // up for non-negative results. For example, 10 dp at 2.75 is 27.5, plus 0.5 is 28.0, which
        // gives 28.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()) + 0.5f;
        return (int) px;
    }

    public static int pxTodp(int px) {
        Resources r = MyApplication.CONTEXT.getResources();
        float f = r.getDisplayMetrics().density;
        // This is the reverse of dpToPx, with the same rounding. For example, 100 px at 2.75 is
        // 36.36, plus 0.5 is 36.86, which gives 36.
        int p = (int) (px / f + 0.5f);
        return p;
    }

    /**
     * The dp values logged here go through pxTodp, so they are rounded, unlike getScreenWidthDp,
     * which truncates.
     */
    public static void printInfo() {
        Resources r = MyApplication.CONTEXT.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();

        Log.i("Test", "widthPx:" + dm.widthPixels);
        Log.i("Test", "heightPx:" + dm.heightPixels);
        Log.i("Test", "widthDp:" + pxTodp(dm.widthPixels));
        Log.i("Test", "heightDp:" + pxTodp(dm.heightPixels));
        Log.i("Test", "desity:" + dm.density);
    }

    /**
     * 打开系统图库选择图片
     */
    public static void choosePicture(Activity activity, int codeChoosePic) {
        //激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //开启一个带有返回值的Activity，请求码为codeChoosePic
        activity.startActivityForResult(intent, codeChoosePic);
    }

    /**
     * 获取已选择的图片的对应路径
     */
    public static String getChoosedPicturePath(Intent data){
        //从返回的Intent中获取Uri
        Uri selectedImage = data.getData();
        // Only the MediaStore DATA column is requested, and only the first row of the query is
        // read.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        //根据返回的Uri查询手机图片数据库
        Cursor cursor = MyApplication.CONTEXT.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        // No cursor or no row gives no path; an empty result is not read, so close is reached.
        if (cursor == null) return null;
        //取得Cursor的基本信息
        boolean found = cursor.moveToFirst();
        //获取对应列名的索引值
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        //获取图片的存放路径
        String picturePath = found ? cursor.getString(columnIndex) : null;
        cursor.close();
        return picturePath;
    }



}
