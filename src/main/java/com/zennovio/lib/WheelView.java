/*
 * Custom View that draws five rows of adapter text, centred horizontally, and turns with vertical
 * drags. currentItem is the middle row. setCurrentItem clamps the index, or wraps it when cyclic,
 * and notifies listeners only on a real change. onTouchEvent turns drag distance into whole-row
 * steps and keeps the remainder. The height is always five rows of twice the text size, whatever
 * the parent asks.
 */
package com.zennovio.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: the current item in the middle with its label, its neighbours above and below.
 * Dragging up or down turns it one item per row height; a cyclic wheel wraps around.
 */
public class WheelView extends View {

	/** Item text size in pixels. */
	public static int TEXT_SIZE = 24;
	/**
	 * Odd, so one row sits in the centre with two on each side.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem;
	private String label = "";
	private boolean cyclic;
	private final List<OnWheelChangedListener> listeners = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A new adapter resets to the first item without notifying listeners.
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Without items the call is ignored and currentItem stays as it is.
		if (adapter == null || adapter.getItemsCount() == 0) return;
		int count = adapter.getItemsCount();
		// With 10 items, cyclic maps -1 to 9 and 12 to 2, while non-cyclic clamps them to 0 and 9;
		// the double modulo corrects Java's negative remainder.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Listeners run in the order they were added, before the redraw.
			for (OnWheelChangedListener listener : listeners) listener.onChanged(this, old, index);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	private int itemHeight() {
		// With the default 24 px text, rows are 48 px and the whole view is 240 px tall; TEXT_SIZE
		// is static, so changing it affects every wheel.
		return TEXT_SIZE * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight() * VISIBLE_ITEMS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) return;
		paint.setTextSize(TEXT_SIZE);
		int count = adapter.getItemsCount();
		// i runs from -2 to 2 relative to the middle row.
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (cyclic) index = (index % count + count) % count;
			// On a non-cyclic wheel, rows beyond either end are left blank.
			if (index < 0 || index >= count) continue;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			String text = adapter.getItem(index) + (i == 0 ? label : "");
			// The baseline sits at 65% of each row; for the middle row with 48 px rows that is 2 ×
			// 48 + 31.2 = 127.2.
			canvas.drawText(text, getWidth() / 2f, (i + VISIBLE_ITEMS / 2) * itemHeight() + itemHeight() * 0.65f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moving the finger up gives positive steps toward later items. Truncation ignores
			// less than a full row; for example, 100 px up with 48 px rows gives 2 steps.
			int steps = (int) ((downY - event.getY()) / itemHeight());
			if (steps != 0) {
				setCurrentItem(currentItem + steps);
				// Only the distance used is taken off downY, so the leftover 4 px in that example
				// counts toward the next step.
				downY -= steps * itemHeight();
			}
		}
		// Consumes every event so MOVE events keep arriving after DOWN.
		return true;
	}
}
