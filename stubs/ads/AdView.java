/*
 * Stand-in for the ad service's banner, which is not rebuilt here: it loads nothing from a network
 * and, once loaded, draws a plain placeholder box.
 */
package ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
	private boolean loaded = false;
	private Paint paint = new Paint();

	public AdView(Context context) {
		super(context);
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getMinimumHeight() / 2f);
	}

	public void loadAd() {
		loaded = true;
		invalidate();
	}

	// A banner wraps to its ad's height, not to all the height on offer.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!loaded) return;
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.BLACK);
		canvas.drawText("AD", getWidth() / 2f, getHeight() * 0.7f, paint);
	}
}
