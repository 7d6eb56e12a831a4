package com.zenralin.app.ui.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water drawn as two sine waves inside a circle or a square. The water level, the wave height and
 * the horizontal shift of the waves are ratios of the view size, so a helper can animate them.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;
    private static final float DEFAULT_WATER_LEVEL_RATIO = 0.5f;
    private static final float DEFAULT_WAVE_LENGTH_RATIO = 1.0f;

    private ShapeType shapeType = ShapeType.CIRCLE;
    private float amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
    private float waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;
    private float waveShiftRatio = 0f;
    private boolean showWave = true;
    private int behindWaveColor = Color.parseColor("#28FFFFFF");
    private int frontWaveColor = Color.parseColor("#3CFFFFFF");
    private int borderWidth = 0;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        wavePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * Colours of the wave behind and of the wave in front.
     */
    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Wave height as a share of the view height, e.g. 0.05.
     */
    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    /**
     * Water height as a share of the view height: 0 empty, 1 full.
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    /**
     * Horizontal shift of the waves as a share of one wave length; 0 to 1 is one full cycle.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float inset = borderWidth / 2f;
        float radius = Math.min(width, height) / 2f - inset;
        clipPath.reset();
        if (shapeType == ShapeType.CIRCLE) {
            clipPath.addCircle(width / 2f, height / 2f, Math.max(radius, 0), Path.Direction.CW);
        } else {
            clipPath.addRect(inset, inset, width - inset, height - inset, Path.Direction.CW);
        }
        if (showWave) {
            int save = canvas.save();
            canvas.clipPath(clipPath);
            // The wave behind is shifted a quarter length against the front one.
            drawWave(canvas, width, height, waveShiftRatio + 0.25f, behindWaveColor);
            drawWave(canvas, width, height, waveShiftRatio, frontWaveColor);
            canvas.restoreToCount(save);
        }
        if (borderWidth > 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    private void drawWave(Canvas canvas, int width, int height, float shift, int color) {
        float amplitude = amplitudeRatio * height;
        float waterY = (1 - waterLevelRatio) * height;
        float waveLength = DEFAULT_WAVE_LENGTH_RATIO * width;
        double omega = 2 * Math.PI / waveLength;
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            float y = (float) (waterY + amplitude * Math.sin(omega * x + 2 * Math.PI * shift));
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        wavePaint.setColor(color);
        canvas.drawPath(wavePath, wavePaint);
    }
}
