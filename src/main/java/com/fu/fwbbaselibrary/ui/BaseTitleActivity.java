package com.fu.fwbbaselibrary.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fu.fwbbaselibrary.R;

/**
 * Screen with a title bar (back, title, right text or icon) above its layout. setContentView puts
 * the bar in place, then runs initView, initListener, initData and requestDataFromNet, as
 * BaseNoTitleActivity does.
 */
public class BaseTitleActivity extends BaseActivity {

    protected ImageView imgBack, rightImg;
    protected TextView topTxt, rightTxt;

    @Override
    public void setContentView(int layoutResID) {
        // The base layout holds the bar, and the subclass layout goes into its fl_base_content
        // frame.
        super.setContentView(R.layout.activity_base_title);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.fl_base_content));
        // The bar is bound before the hooks, since a subclass may set its title in initView
        // without calling super.
        imgBack = (ImageView) findViewById(R.id.img_back);
        topTxt = (TextView) findViewById(R.id.top_txt);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        // This is the default back action; setBackEvent replaces it.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The four hooks run in this order on every setContentView call.
        initView();
        initListener();
        initData();
        requestDataFromNet();
    }

    /**
     * Works only after setContentView, which binds the bar views.
     */
    public void setTopTxt(String text) {
        topTxt.setText(text);
    }

    public void setRightTxt(String text, View.OnClickListener listener) {
        rightTxt.setText(text);
        // The right text and icon stay hidden until one of these setters is called.
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(listener);
    }

    public void setRightImg(int resId, View.OnClickListener listener) {
        rightImg.setImageResource(resId);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(listener);
    }

    /**
     * Replaces the default back action, which closes the screen.
     */
    public void setBackEvent(View.OnClickListener listener) {
        // The new listener replaces finish, so it must close the screen itself if that is wanted.
        imgBack.setOnClickListener(listener);
    }

    /**
     * The result code the caller gets back when this screen closes.
     */
    public void setBackCode(int code) {
        // This only records the code; the caller receives it when the screen finishes.
        setResult(code);
    }
}
