package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Picture check code: four random digits drawn in random colors and slants over interference
 * lines and dots. getValidataAndSetImage makes a new code, redraws and returns its digits.
 */
public class CheckView extends View {

    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int POINT_COUNT = 60;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds four zeros until the first getValidataAndSetImage, so an early draw shows 0000.
     */
    private int[] checkNum = new int[CODE_LENGTH];
    private long seed = random.nextLong();

    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes a new four-digit code, redraws the picture and returns the digits in order.
     */
    public int[] getValidataAndSetImage() {
        int[] numbers = new int[CODE_LENGTH];
        for (int i = 0; i < CODE_LENGTH; i++) {
            numbers[i] = random.nextInt(10);
        }
        checkNum = numbers;
        // A new seed with each code changes lines, dots, colors and slants together with the
        // digits. Redraws between codes repeat the same picture.
        seed = random.nextLong();
        invalidate();
        // Returns a copy, so a caller changing the array cannot change the drawn digits.
        return numbers.clone();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Random.nextInt needs a positive bound, so a view with no size yet must not reach the
        // drawing below.
        if (width == 0 || height == 0) {
            return;
        }
        // One seed per code keeps the picture the same across redraws of the same code.
        Random look = new Random(seed);
        canvas.drawColor(0xFFF2F2F2);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2f);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor(look));
            canvas.drawLine(look.nextInt(width), look.nextInt(height), look.nextInt(width), look.nextInt(height), paint);
        }
        for (int i = 0; i < POINT_COUNT; i++) {
            paint.setColor(randomColor(look));
            canvas.drawCircle(look.nextInt(width), look.nextInt(height), 1.5f, paint);
        }
        // Digits are 70% of the height and sit on a baseline at 75%: a 40 px view gives 28 px
        // digits resting at y = 30.
        paint.setTextSize(height * 0.7f);
        paint.setFakeBoldText(true);
        // Each digit is centred in its quarter of the width: 200 px gives 50 px cells.
        float cell = width / (float) CODE_LENGTH;
        float baseline = height * 0.75f;
        for (int i = 0; i < checkNum.length; i++) {
            paint.setColor(randomColor(look));
            // The slant lies between -0.3 and 0.3.
            paint.setTextSkewX((look.nextFloat() - 0.5f) * 0.6f);
            String digit = String.valueOf(checkNum[i]);
            float x = cell * i + (cell - paint.measureText(digit)) / 2;
            canvas.drawText(digit, x, baseline, paint);
        }
        // The shared paint is left with no slant once the draw ends.
        paint.setTextSkewX(0f);
    }

    private static int randomColor(Random random) {
        // Channels below 160 keep every color darker than the 0xF2 grey background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
