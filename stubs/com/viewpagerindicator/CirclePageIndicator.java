// Stand-in for ViewPagerIndicator's CirclePageIndicator (not served): a circle for each page of a
// ViewPager, the current page's filled, following the pager as it changes page.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike ViewPagerIndicator's class, this stub ignores the view's styling attributes, uses a fixed
 * colour, and redraws only when a page is selected, so the filled circle never slides during a
 * swipe.
 */
public class CirclePageIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFF57C00);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
			}
		});
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float radius = getHeight() / 2f - paint.getStrokeWidth();
		float step = radius * 3;
		float left = (getWidth() - step * count) / 2f + step / 2f;
		for (int page = 0; page < count; page++) {
			paint.setStyle(page == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(left + page * step, getHeight() / 2f, radius, paint);
		}
	}
}
