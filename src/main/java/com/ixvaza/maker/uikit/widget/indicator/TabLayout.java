/*
 * Tab strip that holds the tab views as children and paints a coloured indicator bar under the
 * selected tab. A pager scroll callback feeds onViewPagerPageChanged, which stores the selected
 * position and scroll fraction and then invalidates. Each draw reads those two fields and slides
 * the bar between the current and next tab. The left and right edges each move by their own
 * interpolator curve, and the colour blends between the two tabs' colours. Thickness, width,
 * margin, colours and curve come from the TabPagerIndicator styleable attributes read once in the
 * constructor.
 */
package com.ixvaza.maker.uikit.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.ixvaza.maker.uikit.R;

public class TabLayout extends LinearLayout {

	/**
	 * Sentinel width meaning the bar spans the whole tab minus the indent on each side.
	 */
	private static final int AUTO_WIDTH = LayoutParams.MATCH_PARENT;

	private final boolean indicatorAlwaysInCenter;
	private final boolean indicatorWithoutPadding;

	/**
	 * ratio is the weight of color1, e.g. red channels 200 and 100 at ratio 0.25 give 0.25*200 +
	 * 0.75*100 = 125. Color.rgb makes the result fully opaque.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		final float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		final float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		final float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	private final RectF indicatorRectF = new RectF();
	private final SimpleTabColorizer defaultTabColorizer;

	private final int indicatorMarginTop;
	private final int indicatorIndent;
	private final int indicatorWidth;
	private final Paint indicatorPaint;
	private final float indicatorCornerRadius;
	private final int indicatorThickness;

	private final Paint dividerPaint;

	private TabPagerIndicator.TabColorizer customTabColorizer;
	
	private TabIndicationInterpolator indicationInterpolator;

	/**
	 * Index of the tab the pager is on or scrolling away from; drawDecoration uses it as a child
	 * index.
	 */
	private int selectedPosition;

	// 视图滚动的百分比
	private float selectionOffset;

	/**
	 * Set to selectedPosition only when a scroll callback arrives with offset exactly 0.
	 */
	private int lastPosition;

	public TabLayout(Context context, AttributeSet attrs) {
		super(context);
		// LinearLayout skips onDraw by default; this enables it so the indicator can paint.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;

		TypedArray a = context.obtainStyledAttributes (attrs,R.styleable.TabPagerIndicator);
		final int indicatorColorsId = a.getResourceId( R.styleable.TabPagerIndicator_indicatorColors, -1);
		// An indicatorColors array resource wins. Otherwise the single indicatorColor attribute is
		// used, defaulting to opaque 0xFF33B5E5; -1 marks the array attribute as absent.
		final int[] indicatorColors = (indicatorColorsId == -1) ? new int[] {a.getColor( R.styleable.TabPagerIndicator_indicatorColor, 0xFF33B5E5) }
				: getResources().getIntArray(indicatorColorsId);


		defaultTabColorizer = new SimpleTabColorizer();
		defaultTabColorizer.setIndicatorColors(indicatorColors);
		defaultTabColorizer.setDividerColors(32);

		indicatorAlwaysInCenter = a.getBoolean(	R.styleable.TabPagerIndicator_indicatorAlwaysInCenter, false);
		indicatorWithoutPadding = a.getBoolean(R.styleable.TabPagerIndicator_indicatorWithoutPadding, false);
		// Defaults are 2 dp thick and 1.5 dp margin, truncated to whole pixels; at density 3 that
		// is 6 px and 4 px.
		indicatorThickness = a.getDimensionPixelSize(R.styleable.TabPagerIndicator_indicatorThickness,(int) (density * 2f));
		indicatorMarginTop = a.getDimensionPixelSize( R.styleable.TabPagerIndicator_indicatorMarginTop,(int) (density * 1.5));
		// getLayoutDimension also accepts match_parent and wrap_content, so match_parent selects
		// AUTO_WIDTH.
		indicatorWidth = a.getLayoutDimension(R.styleable.TabPagerIndicator_indicatorWidth, AUTO_WIDTH);
		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorCornerRadius = a .getDimension(R.styleable.TabPagerIndicator_indicatorCornerRadius, 0f);
		indicatorIndent = a.getDimensionPixelOffset(R.styleable.TabPagerIndicator_indicatorIndent, 0);


		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dividerPaint.setStrokeWidth((int) (density * 1f));

		// Any attribute value other than 0 or 1 makes of throw IllegalArgumentException during
		// inflation.
		indicationInterpolator= TabIndicationInterpolator.of(a.getInt(R.styleable.TabPagerIndicator_indicatorInterpolation, TabIndicationInterpolator.ID_SMART));

		// The TypedArray must not be read after this.
		a.recycle();
	}

	/**
	 * Drops any custom colorizer so the new colours take effect, then redraws.
	 */
	void setSelectedIndicatorColors(int... colors) {
		customTabColorizer = null;
		defaultTabColorizer.setIndicatorColors(colors);
		invalidate();
	}

	/**
	 * positionOffset is the fraction, 0 to 1, scrolled from position toward position + 1.
	 */
	void onViewPagerPageChanged(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		if (selectionOffset == 0f && lastPosition!=selectedPosition) {
			lastPosition=selectedPosition;
		}
		invalidate();
	}

	boolean isIndicatorAlwaysInCenter() {
		return indicatorAlwaysInCenter;
	}

	/**
	 * A custom colorizer, when set, overrides the default one.
	 */
	TabPagerIndicator.TabColorizer getTabColorizer() {
		return customTabColorizer != null ? customTabColorizer : defaultTabColorizer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawDecoration(canvas);
	}

	/**
	 * The indicator is painted again after the children, so it stays visible on top of them.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		drawDecoration(canvas);
	}

	private void drawDecoration(Canvas canvas) {
		int childCount = getChildCount();
		// With fewer than two tabs nothing is drawn; drawIndicator also reads child 1 for the
		// first tab, which this guard keeps present.
		if (childCount > 1) {

			final TabPagerIndicator.TabColorizer tabColorizer = getTabColorizer();
			final View currentView = getChildAt(selectedPosition);
			int left = TabPagerIndicator.Utils.getStart(currentView, indicatorWithoutPadding);
			int right = TabPagerIndicator.Utils.getEnd(currentView, indicatorWithoutPadding);
			int color = tabColorizer.getIndicatorColor(selectedPosition);

			float thickness = indicatorThickness;

			// 指示跟随viewPager的动画
			if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {

				final int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// Arguments are ordered so the next colour's weight grows with the offset: at
					// 0.3 the colour is 30% next, 70% current.
					color = blendColors(nextColor, color, selectionOffset);
				}

				float left2 = indicationInterpolator.getLeftEdge(selectionOffset);
				float right2 = indicationInterpolator.getRightEdge(selectionOffset);
				final View nextView = getChildAt(selectedPosition + 1);
				int nextLeft = TabPagerIndicator.Utils.getStart(nextView, indicatorWithoutPadding);
				int nextRight = TabPagerIndicator.Utils.getEnd(nextView, indicatorWithoutPadding);

				// Example with the linear curve at offset 0.5: current 0–100, next 100–220 gives
				// 50–160. The smart curve (powers of 6) gives left ≈ 0.016 and right ≈ 0.984, so
				// the bar stretches to about 1–218 before contracting.
				left = (int) (left2 * nextLeft + (1.0f - left2) * left);
				right = (int) (right2 * nextRight + (1.0f - right2) * right);
			}

			// drawIndicator subtracts half the thickness again, so the bar is centred on
			// indicatorMarginTop: margin 4 and thickness 6 give top 1, bottom 7.
			int height2 = (int) (indicatorMarginTop + (thickness / 2.0f));
			drawIndicator(canvas, left, right, height2, thickness, color);

		}
	}

	private void drawIndicator(Canvas canvas, int left, int right, int height2, float thickness, final int color) {
		// A zero thickness or a zero width attribute draws nothing.
		if (indicatorThickness > 0 && indicatorWidth != 0) {
			float halfThickness = thickness / 2.0f;
			float center = height2 - halfThickness;
			float top = center - halfThickness;
			float bottom = center + halfThickness;
			indicatorPaint.setColor(color);

			if (indicatorWidth == AUTO_WIDTH) {
				indicatorRectF.set(left+indicatorIndent, top, right-indicatorIndent, bottom);
			} else {
				// Centres a fixed-width bar in the tab: tab 0–100, width 40, indent 0 gives 30–70.
				float diff = (Math.abs(left - right) - indicatorWidth) / 2.0f;
				float cLeft = left + diff+indicatorIndent;
				float cRight = right - diff-indicatorIndent;

				// On the first tab the bar keeps its width but starts at half of (child 1's width
				// minus 25 converted by Utils.dip2px). For example, 120 and 50 give a start of 35,
				// so width 40 spans 35–75.
				if (selectedPosition==0){
					//首页设置的单独width
					float diffPadding = ((float) TabPagerIndicator.Utils.getWidth(getChildAt(1))-TabPagerIndicator.Utils.dip2px(getContext(),25))/2f;
					cRight = cRight - cLeft + diffPadding;
					cLeft = diffPadding;
				}
				indicatorRectF.set(cLeft, top, cRight, bottom);
			}
			// A positive radius rounds both axes equally.
			if (indicatorCornerRadius > 0f) {
				canvas.drawRoundRect(indicatorRectF, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
			} else {
				canvas.drawRect(indicatorRectF, indicatorPaint);
			}
		}
	}

	/**
	 * Does not invalidate, so the new colour appears on the next redraw.
	 */
	public void setIndicatorColor(int defineIndicatorColor) {
		if (defaultTabColorizer != null) {
			defaultTabColorizer.setIndicatorColors(defineIndicatorColor);
		}
	}

	/**
	 * Maps scroll progress 0..1 to how far each indicator edge has travelled toward the next tab.
	 */
	public abstract static class TabIndicationInterpolator {
		//智能过渡效果--在两个标题间
		static final int ID_SMART = 0;
		/**
		 * Shared stateless instances returned by of, so every strip with the same id uses the same
		 * object.
		 */
		public static final TabIndicationInterpolator SMART = new SmartIndicationInterpolator();

		//线性过渡效果
		static final int ID_LINEAR = 1;
		public static final TabIndicationInterpolator LINEAR = new LinearIndicationInterpolator();
		
		public static TabIndicationInterpolator of(int id) {
			switch (id) {
				case ID_SMART:
					return SMART;
				case ID_LINEAR:
					return LINEAR;
				default:
					throw new IllegalArgumentException("Unknown id: " + id);
			}
		}

		public abstract float getLeftEdge(float progress);

		public abstract float getRightEdge(float progress);

		/**
		 * Both edges move at the same rate, so the bar slides with its width changing linearly.
		 */
		public static class LinearIndicationInterpolator extends TabIndicationInterpolator {
			@Override
			public float getLeftEdge(float progress) {
				return progress;
			}

			@Override
			public float getRightEdge(float progress) {
				return progress;
			}
		}

		public static class SmartIndicationInterpolator extends TabIndicationInterpolator {

			//差别因子，数值越大，过渡区域越大
			private static final float DEFAULT_INDICATOR_INTERPOLATION_FACTOR = 3f;

			private final Interpolator leftEdgeInterpolator;
			private final Interpolator rightEdgeInterpolator;

			public SmartIndicationInterpolator() {
				this(DEFAULT_INDICATOR_INTERPOLATION_FACTOR);
			}

			public SmartIndicationInterpolator(float indicatorInterpolationFactor) {
				leftEdgeInterpolator = new AccelerateInterpolator(indicatorInterpolationFactor);
				rightEdgeInterpolator = new DecelerateInterpolator(indicatorInterpolationFactor);
			}

			@Override
			public float getLeftEdge(float progress) {
				return leftEdgeInterpolator.getInterpolation(progress);
			}

			@Override
			public float getRightEdge(float progress) {
				return rightEdgeInterpolator.getInterpolation(progress);
			}
			
		}
		
	}

	/**
	 * Colours cycle by position modulo array length, e.g. position 4 with three colours uses
	 * colors[1]. An empty array makes the modulo throw ArithmeticException.
	 */
	private static class SimpleTabColorizer implements TabPagerIndicator.TabColorizer {
		private int[] indicatorColors;
		private int[] dividerColors;

		@Override
		public final int getIndicatorColor(int position) {
			return indicatorColors[position % indicatorColors.length];
		}

		@Override
		public final int getDividerColor(int position) {
			return dividerColors[position % dividerColors.length];
		}

		void setIndicatorColors(int... colors) {
			indicatorColors = colors;
		}

		void setDividerColors(int... colors) {
			dividerColors = colors;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
