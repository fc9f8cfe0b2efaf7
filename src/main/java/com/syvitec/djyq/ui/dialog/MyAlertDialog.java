/*
 * Builds a no-title, non-cancelable alert with a title, a message and up to two buttons, 90% of
 * the screen width wide. The constructor inflates the layout and hides both buttons. setMessage
 * then fills in the texts, shows the right button and shows or hides the left one, so setMessage
 * must be called before show or the dialog has no buttons.
 */
package com.syvitec.djyq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.util.SScreen;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.syvitec.djyq.R;

public class MyAlertDialog extends Dialog {
	private Context context;
	public TextView tvTitle;
	public Button leftBtn;
	public TextView tvContent;
	public Button rightBtn;

	public MyAlertDialog(Context context) {
		super(context, R.style.dialog_my_alert);
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		setCancelable(false);
		// Must come before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_my_alert, null);
		tvTitle = (TextView) view.findViewById(R.id.dialog_hint_title);
		tvContent = (TextView) view.findViewById(R.id.dialog_hint_content);
		leftBtn = (Button) view.findViewById(R.id.dialog_hint_leftbtn);
		rightBtn = (Button) view.findViewById(R.id.dialog_hint_rightbtn);
		// Both buttons start hidden, and only setMessage reveals them.
		leftBtn.setVisibility(View.GONE);
		rightBtn.setVisibility(View.GONE);
		setContentView(view, new LinearLayout.LayoutParams(SScreen.getInstance().percentOfScreenWidth(0.9f),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Blank title or button labels fall back to the defaults 提示, 取消 and 确定. isHidenCancel true
	 * leaves only the right button.
	 */
	public void setMessage(String title, String message,String leftButTitle,String rightBtnTitle, final View.OnClickListener okClickListener,final View.OnClickListener cancelClickListener,
			boolean isHidenCancel) {
		if (StringUtils.isNotBlank(title)) {
			tvTitle.setText(title);
		}else{
			tvTitle.setText("提示");
		}
		if (StringUtils.isNotBlank(leftButTitle)) {
			leftBtn.setText(leftButTitle);
		}else{
			leftBtn.setText("取消");
		}
		if (StringUtils.isNotBlank(rightBtnTitle)) {
			rightBtn.setText(rightBtnTitle);
		}else{
			rightBtn.setText("确定");
		}
		
		tvContent.setText(message);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(okClickListener!=null){
					okClickListener.onClick(rightBtn);
				}
				// Dismisses whether or not okClickListener was given.
				dismiss();
			}
		});
		
		if (isHidenCancel) {
			leftBtn.setVisibility(View.GONE);
		} else {
			leftBtn.setVisibility(View.VISIBLE);
			if(cancelClickListener!=null){
				// A supplied cancel listener replaces the default handler, and no dismiss is added
				// around it, so the listener must close the dialog itself.
				leftBtn.setOnClickListener(cancelClickListener);
			}else{
				leftBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
		}
	}
}
