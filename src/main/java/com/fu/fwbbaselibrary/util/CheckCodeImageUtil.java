/*
 * Makes a 200×70 captcha bitmap from one lazily created instance. It picks four characters from a
 * set that leaves out 0, 1, i, l and o, draws each in a random dark colour with a small vertical
 * jitter, then crosses them with three random lines. Each call replaces the stored code, so
 * getCode matches only the latest bitmap.
 */
package com.fu.fwbbaselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Captcha: a random code of digits and lower-case letters drawn into a bitmap; getCode returns the
 * code of the last bitmap.
 */
public class CheckCodeImageUtil {

    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyz";
    private static final int WIDTH = 200, HEIGHT = 70, LENGTH = 4;
    private static CheckCodeImageUtil instance;

    private final Random random = new Random();
    private String code = "";

    public static CheckCodeImageUtil getInstance() {
        if (instance == null) instance = new CheckCodeImageUtil();
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        code = builder.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(235, 235, 235));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            // Each channel stays below 150, which keeps the text dark against the light grey
            // background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Characters start at x 20, 65, 110 and 155, with the baseline between 49 and 58
            // pixels from the top.
            canvas.drawText(code.substring(i, i + 1), 20 + i * 45, HEIGHT * 0.7f + random.nextInt(10), paint);
        }
        for (int i = 0; i < 3; i++) {
            paint.setStrokeWidth(2);
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
