/*
 * A LinearLayout that paints a filled rectangle and a 20-pixel rounded border behind its children.
 * Both paints can be replaced through setters.
 */
package com.calriza.watermark.screen.videorecorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Transparent extends LinearLayout {

	private Paint borderPaint;
	private Paint innerPaint;

	public Transparent(Context context) {
		super(context);
		initPaints();
	}

	public Transparent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	
	}

	private void initPaints() {

		 innerPaint = new Paint();
		 innerPaint.setARGB(255, 255, 0, 0);
		 innerPaint.setAntiAlias(true);
		
		borderPaint = new Paint();
		borderPaint.setARGB(255, 255, 0, 0);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(20);
	}
	

	@Override
	protected void dispatchDraw(Canvas canvas) {
		
		// Both shapes are drawn before the children are dispatched, so the rectangle and border
		// sit behind them.
		RectF drawRect = new RectF();
		// The rectangle starts 100 pixels down and extends to the measured width and height, so
		// the strip above it is left unpainted.
		drawRect.set(0, 100f, getMeasuredWidth(),
				getMeasuredHeight());
		// Draw background
		canvas.drawRect(drawRect, innerPaint);
		// Draw border
		canvas.drawRoundRect(drawRect, 5, 5, borderPaint);
		// Draw child(ren)
		super.dispatchDraw(canvas);
	}

	/**
	 * A replacement paint takes effect on the next draw. The view does not redraw itself when one
	 * is set.
	 */
	public void setBorderPaint(Paint borderPaint) {
		this.borderPaint = borderPaint;
	}

	public void setInnerPaint(Paint innerPaint) {
		this.innerPaint = innerPaint;
	}
}
