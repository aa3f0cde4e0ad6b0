// Stand-in for StepView (com.shuhart.stepview) - stand-in: not the library's code.
// Numbered circles joined by a line, each with its title under it; step titles come from the
// layout's android:entries. The current step is filled with the accent colour, done steps show a
// tick. Plain Canvas drawing, no animation.
package com.shuhart.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {

    /**
     * Colours are fixed here, while the library takes them from its own styleable view attributes.
     */
    private static final int ACCENT = 0xFF3F51B5;
    private static final int INACTIVE = 0xFFBDBDBD;

    private CharSequence[] steps = new CharSequence[0];
    private int currentStep = 0;
    private boolean done = false;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = a.getTextArray(0);
            a.recycle();
            if (entries != null) {
                steps = entries;
            }
        }
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(14 * density);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(12 * density);
        describe();
    }

    /** Makes step the current one; the steps before it are done. The animation is not drawn. */
    public void go(int step, boolean animate) {
        if (step < 0 || step >= steps.length) {
            return;
        }
        currentStep = step;
        done = false;
        describe();
        invalidate();
    }

    /** Marks every step, the current one too, as done (or undoes that). */
    public void done(boolean isDone) {
        done = isDone;
        describe();
        invalidate();
    }

    private boolean isDone(int step) {
        return step < currentStep || (done && step == currentStep);
    }

    private void describe() {
        if (steps.length == 0) {
            setContentDescription(null);
            return;
        }
        setContentDescription("Step " + (currentStep + 1) + " of " + steps.length + ": " + steps[currentStep]
                + (done ? " (done)" : ""));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wanted = (int) (64 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = steps.length;
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 12 * density;
        float left = getPaddingLeft();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + radius + 4 * density;

        for (int i = 0; i + 1 < count; i++) {
            linePaint.setColor(isDone(i) ? ACCENT : INACTIVE);
            float x1 = left + cellWidth * (i + 0.5f) + radius;
            float x2 = left + cellWidth * (i + 1.5f) - radius;
            canvas.drawLine(x1, cy, x2, cy, linePaint);
        }
        for (int i = 0; i < count; i++) {
            float cx = left + cellWidth * (i + 0.5f);
            boolean highlighted = i == currentStep || isDone(i);
            circlePaint.setColor(highlighted ? ACCENT : INACTIVE);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            String mark = isDone(i) ? "\u2713" : String.valueOf(i + 1);
            canvas.drawText(mark, cx, cy - (numberPaint.descent() + numberPaint.ascent()) / 2, numberPaint);
            titlePaint.setColor(i == currentStep ? ACCENT : Color.DKGRAY);
            titlePaint.setFakeBoldText(i == currentStep);
            canvas.drawText(steps[i].toString(), cx, cy + radius + 6 * density - titlePaint.ascent(), titlePaint);
        }
    }
}
