/*
 * Draws a compass dial as a square custom view: a shaded disc, a 360° ring of ticks with direction
 * letters and degree labels, a fixed crosshair and a fixed top marker, plus either a
 * gravity-driven level dot or a red target arrow. Callers push a heading with setVal,
 * accelerometer samples with setMetric and a target angle with setTargetVal; each setter stores
 * its value and only setVal and setMetric call invalidate. onMeasure must run before drawing,
 * since it fixes the side length and the radii that every draw method uses. Touches tilt the whole
 * drawing through a Camera matrix, and on release a spring animation eases the tilt back to zero.
 */
package com.zalnorix.freecompassgpsdirection.Compass;

import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zalnorix.freecompassgpsdirection.R;

public class SmartCompassMasterview extends View {
    //Camera Rotate
    public float mCameraRotateX;
    /**
     * Tilt angles in degrees, set by touch handling and the restore animation and read by
     * set3DMatrix at the next draw; the X and Y translate fields are set by the same paths.
     */
    public float mCameraRotateY;
    public float mCameraTranslateX;

    private float scalle = 1; // multiplier
    //get screen resolutions
    public Point getScreenResolution(Context context) {
        // The scale factor comes from the whole display's width, not from this view's measured
        // size, so the view scales the same wherever it is placed.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Display.getSize exists from API 13 onward; older systems fall back to the deprecated
        // width and height getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        } else {
            //noinspection deprecation
            size.set(display.getWidth(), display.getHeight());
        }
        return size;
    }

    public SmartCompassMasterview(Context context) {
        this(context, null);
    }

    public SmartCompassMasterview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every Paint is configured once here and reused on each frame; text sizes and stroke widths
     * are multiplied by scalle so they match the 1080 px reference layout.
     */
    public SmartCompassMasterview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Point sizeScreen = getScreenResolution(context);
        // This is the screen width over 1080, so the sizes below are given for a 1080-px-wide
        // screen. On a 720 px screen they shrink to 2/3; for example, 20*scalle ≈ 13.3 becomes
        // sizeCircle 13.
        scalle = (sizeScreen.x) / (1080.f);
        // The touch tilt is capped at 10 degrees on a 1080 px screen, and proportionally less on
        // narrower ones.
        mMaxCameraRotate = 10.f * scalle;
        val = 0.f;
        xMetric = 0.f;
        yMetric = 0.f;
        // Smoothing weight for lowPass: each new accelerometer sample moves the stored value 30%
        // of the way toward it.
        BETA = 0.3f;
        // sizeCircle is the level disc's radius and wLineCenter feeds the dot's travel range in
        // getInclinations; at scale 1 these are 20 and 200.
        sizeCircle = (int) (20 * scalle);
        wLineCenter = (int) (200 * scalle);
        targetVal = 0.f;
        isDirection = false;
        //outside line center
        mDeepGrayPaint = new Paint();
        mDeepGrayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDeepGrayPaint.setAntiAlias(true);
        mDeepGrayPaint.setStrokeCap(Paint.Cap.ROUND);
        mDeepGrayPaint.setColor(context.getResources().getColor(R.color.white));

        //line top
        mLineCenterTop = new Paint();
        mLineCenterTop.setStyle(Paint.Style.FILL_AND_STROKE);
        mLineCenterTop.setAntiAlias(true);
        mLineCenterTop.setStrokeWidth(8.f * scalle);
        mLineCenterTop.setStrokeCap(Paint.Cap.ROUND);
        mLineCenterTop.setColor(context.getResources().getColor(R.color.white));

        //line
        mArrowLine = new Paint();
        mArrowLine.setStyle(Paint.Style.FILL_AND_STROKE);
        mArrowLine.setAntiAlias(true);
        mArrowLine.setStrokeWidth(8.f * scalle);
        mArrowLine.setStrokeCap(Paint.Cap.ROUND);
        mArrowLine.setColor(context.getResources().getColor(R.color.red));

        //inside line center
        mLightGrayPaint = new Paint();
        mLightGrayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLightGrayPaint.setAntiAlias(true);
        mLightGrayPaint.setStrokeCap(Paint.Cap.ROUND);
        mLightGrayPaint.setColor(context.getResources().getColor(R.color.deepGray));
        //center
        mLineCenterPaint = new Paint();
        mLineCenterPaint.setStyle(Paint.Style.FILL);
        mLineCenterPaint.setAntiAlias(true);
        mLineCenterPaint.setColor(context.getResources().getColor(R.color.white));

        //center
        mCircleCenterPaint = new Paint();
        mCircleCenterPaint.setStyle(Paint.Style.FILL);
        mCircleCenterPaint.setAntiAlias(true);
        mCircleCenterPaint.setColor(context.getResources().getColor(R.color.white_tranfer));

        mTrianglePaint = new Paint();
        mTrianglePaint.setStyle(Paint.Style.FILL);
        mTrianglePaint.setAntiAlias(true);
        mTrianglePaint.setColor(context.getResources().getColor(R.color.white));

//        Text degree
        //N
        mNorthPaint = new Paint();
        mNorthPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mNorthPaint.setAntiAlias(true);
        mNorthPaint.setStrokeCap(Paint.Cap.ROUND);
        mNorthPaint.setStrokeWidth(2.f * scalle);
        mNorthPaint.setTextSize(65.f * scalle);
        mNorthPaint.setColor(context.getResources().getColor(R.color.red));

        //NE,E,SE,S,SW,W,NW
        mOthersPaint = new Paint();
        mOthersPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mOthersPaint.setStrokeCap(Paint.Cap.ROUND);
        mOthersPaint.setStrokeWidth(2.f * scalle);
        mOthersPaint.setAntiAlias(true);
        mOthersPaint.setTextSize(65.f * scalle);
        mOthersPaint.setColor(context.getResources().getColor(R.color.white));

        mPositionRect = new Rect();
        mCenterTextRect = new Rect();

        mCenterPaint = new Paint();
        mCenterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCenterPaint.setAntiAlias(true);
        mCenterPaint.setTextSize(80.f * scalle);
        mCenterPaint.setColor(context.getResources().getColor(R.color.white));

        mSamllDegreePaint = new Paint();
        mSamllDegreePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mSamllDegreePaint.setAntiAlias(true);
        mSamllDegreePaint.setTextSize(50.f * scalle);
        mSamllDegreePaint.setColor(context.getResources().getColor(R.color.white));

        mSencondRect = new Rect();
        mThirdRect = new Rect();
        mInnerPaint = new Paint();
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setAntiAlias(true);
        // One Matrix and one Camera are kept and reset each frame rather than allocated per draw.
        mCameraMatrix = new Matrix();
        mCamera = new Camera();

//        Circle center
        mCircleCenterPaint2 = new Paint();
        mCircleCenterPaint2.setStyle(Paint.Style.FILL);
        mCircleCenterPaint2.setAntiAlias(true);
        mCircleCenterPaint2.setColor(Color.WHITE);
    }
    /**
     * Set at the start of onDraw, so every draw helper (including the public drawCenterCompass)
     * only works while a frame is being drawn.
     */
    private Canvas mCanvas;
    //Line outside the Circle
    private Paint mDeepGrayPaint; //paint for the outside lines
    /**
     * mOutSideRadius and mCircumRadius are fixed in onMeasure; the dial's centre is always (width
     * / 2, mOutSideRadius + mTextHeight).
     */
    private int mOutSideRadius;
    private int mCircumRadius;
    private Paint mLineCenterTop;    //line at the top of the compass
    private Paint mArrowLine; //red line
    private Paint mLightGrayPaint; //short lines inside the ring
    //Line Center
    private Paint mLineCenterPaint;
    //Circle Center
    private Paint mCircleCenterPaint;
    private Paint mTrianglePaint; //Triangle painted

    //Text Degree on Circle
    private Paint mNorthPaint;
    private Paint mOthersPaint;
    private Rect mPositionRect; //N,NE,E,SE,S,SW,W,NW;
    private Paint mCenterPaint;
    private Rect mCenterTextRect;

    // get xMetric,yMetric
    private float[] mGravity;
    /**
     * Pixel offsets of the level dot from the dial centre, derived from the filtered gravity
     * vector in setMetric.
     */
    private float xMetric,yMetric;
    private float BETA;

    // main_compassview
    private int mTextHeight;
    /**
     * mCenterX is used as the pivot for the ring's 1.5° step rotations and equals width / 2.
     */
    private int mCenterX,mCenterY;
    private int width;

    //Inner Circle
    private ValueAnimator mValueAnimator;

    //Gradient
    private Shader mInnerShader;
    private Paint mSamllDegreePaint;
    private Rect mSencondRect;
    private Rect mThirdRect;
    private Paint mInnerPaint;

    //Camera Master
    private Matrix mCameraMatrix;
    private Camera mCamera;
    private float mMaxCameraRotate;
    private float mMaxCameraTranslate;
    /**
     * Current heading in degrees; the ring is turned by -val so that this heading sits under the
     * fixed top marker.
     */
    private float val;
    private Paint mCircleCenterPaint2;
    private double startInclinationX, startInclinationY, currentInclinationX, currentInclinationY;
    private int sizeCircle;
    private int wLineCenter;
    private float targetVal;
    /**
     * When true, the red arrow is drawn and the level dot is hidden; when false, the reverse.
     */
    private boolean isDirection;
    /**
     * This angle is added to the arrow, which is drawn at targetVal - val degrees.
     */
    public void setTargetVal(float targetVal) {
        this.targetVal = targetVal;
    }
    /**
     * Does not call invalidate, so the change shows at the next redraw triggered by setVal or
     * setMetric.
     */
    public void setDirection(boolean direction) {
        isDirection = direction;
    }
    public boolean isDirection() {
        return isDirection;
    }

    /**
     * Smooths the sample into mGravity, converts it to dot offsets, then flips both signs twice:
     * currentInclinationX = -g[0] * size becomes xMetric = g[0] * size, and yMetric = -g[1] *
     * size. The dot is drawn at centre minus these, so it moves against the x component and with
     * the y component.
     */
    public void setMetric(float[] metric) {
        mGravity = lowPass(metric, mGravity, BETA);
        getInclinations();
        startInclinationX = -currentInclinationX;
        startInclinationY = -currentInclinationY;
        xMetric = (float)startInclinationX;
        yMetric = (float)startInclinationY;
        invalidate();
    }
    /**
     * Stores the heading and requests a redraw; no range is enforced, so any float angle rotates
     * the dial.
     */
    public void setVal(float val) {
        this.val = val;
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mCanvas = canvas;
        // Order matters: the 3D matrix is concatenated first so everything tilts together; the
        // scale saves and restores the canvas, so the top marker drawn after it is not turned by
        // -val; and the arrow comes last so it lies on top. An exception thrown by any step ends
        // the frame's drawing without leaving onDraw.
        try {
            set3DMatrix();
            drawInnerCircle();
            //degree ring
            drawCompassDegreeScale();
            //line at the top
            drawLineTop();
            if(isDirection) {
                drawArrow();
            }
        } catch (Exception ex){}
    }
    /**
     * Vertical bar above the ring at the view's horizontal centre; at scale 1 with width 1080 it
     * runs from y = 462 + 50 - 369 + 40 = 183 up to y = 30, and because it is drawn unrotated it
     * marks the current heading.
     */
    private void drawLineTop() {
        mCanvas.drawLine(width / 2,
                mOutSideRadius + mTextHeight - mCircumRadius + 40.f * scalle,
                width / 2,
                mTextHeight - 20.f * scalle,
                mLineCenterTop);
    }

    private void drawArrow() {
        // The arrow points at targetVal - val. The opposite rotate afterwards returns the canvas
        // so nothing drawn later inherits this angle.
        mCanvas.rotate(-val+targetVal, width /2,mOutSideRadius + mTextHeight); //rotate by the angle
        mCanvas.drawLine(width /2, mOutSideRadius + mTextHeight - mCircumRadius,
                width /2, mOutSideRadius + mTextHeight + mCircumRadius, mArrowLine);
        // The triangle is centred 20 * scalle above the arrow line's top end, so it caps the line
        // as an arrowhead; its size 35 is not scaled.
        drawTriangle(mCanvas, mArrowLine,width/2,(int)(mOutSideRadius + mTextHeight-mCircumRadius-20*scalle),35);
        mCanvas.rotate(val-targetVal, width /2,mOutSideRadius + mTextHeight);

    }

    /**
     * Camera.save and restore keep rotations from accumulating in the Camera across frames, and
     * reset clears the previous frame's matrix before it is refilled.
     */
    private void set3DMatrix() {
        mCameraMatrix.reset();
        mCamera.save();
        mCamera.rotateX(mCameraRotateX);
        mCamera.rotateY(mCameraRotateY);
        mCamera.getMatrix(mCameraMatrix);
        mCamera.restore();
        // A Camera matrix pivots at the origin; shifting by minus half the view size first and
        // back afterwards makes the tilt pivot at the view's centre.
        mCameraMatrix.preTranslate(-getWidth() / 2, -getHeight() / 2);
        mCameraMatrix.postTranslate(getWidth() / 2, getHeight() / 2);
        mCanvas.concat(mCameraMatrix);
    }

    /**
     * A new RadialGradient is built each frame from the current centre and radius, fading from
     * dark grey at the centre to black at mCircumRadius - 40 (the 40 is unscaled).
     */
    private void drawInnerCircle() {
        mInnerShader = new RadialGradient(width / 2, mOutSideRadius + mTextHeight, mCircumRadius-40, Color.parseColor("#323232"), Color.parseColor("#000000"), Shader.TileMode.CLAMP);
        mInnerPaint.setShader(mInnerShader);
        mCanvas.drawCircle(width / 2, mOutSideRadius + mTextHeight, mCircumRadius-40, mInnerPaint);
    }

    /**
     * A translucent disc with a small white dot on top, shifted by the gravity offsets; called
     * before the ring rotation, so it moves only with tilt, not with heading.
     */
    private void drawCircleCenter() {
        mCanvas.drawCircle(width / 2 - xMetric,mOutSideRadius + mTextHeight - yMetric , sizeCircle,mCircleCenterPaint);
        mCanvas.drawCircle(width / 2 - xMetric,mOutSideRadius + mTextHeight - yMetric , 5*scalle,mCircleCenterPaint2);
    }

    /**
     * Two crossing white lines, each mOutSideRadius / 2 long, centred on the dial; the stroke
     * width of 5 is not scaled.
     */
    public void drawCenterCompass() {
        mLineCenterPaint.setStrokeWidth(5);
        mCanvas.drawLine(width / 2 - mOutSideRadius / 4, mOutSideRadius + mTextHeight,
                width / 2 + mOutSideRadius / 4, mOutSideRadius + mTextHeight, mLineCenterPaint);
        mCanvas.drawLine(width / 2, mOutSideRadius * 5 / 4 + mTextHeight,
                width / 2, mOutSideRadius * 3 / 4 + mTextHeight, mLineCenterPaint);
    }

    /**
     * Draws the rotating ring. The save here pairs with the restore at the end, which undoes the
     * -val turn and all the per-tick step rotations before the marker and arrow are drawn.
     */
    private void drawCompassDegreeScale() {
        mCanvas.save();

        /**
         * Text N,NE,E...
         */
        mNorthPaint.getTextBounds("N", 0, 1, mPositionRect);
        int wTextN = mPositionRect.width();
        int hTextN = mPositionRect.height();

        mNorthPaint.getTextBounds("W", 0, 1, mPositionRect);
        int wTextW = mPositionRect.width();
        int hTextW = mPositionRect.height();

        /**
         * getBound text 30,60,..
         */
        mSamllDegreePaint.getTextBounds("30", 0, 1, mSencondRect);
        int wSencond = mSencondRect.width();
        int hSencond = mSencondRect.height();

        mSamllDegreePaint.getTextBounds("30", 0, 1, mThirdRect);
        int wThird = mThirdRect.width();
        int hThird = mThirdRect.height();


        // The crosshair and level dot are drawn before rotate(-val) so they stay fixed on screen
        // while the ring turns.
        drawCenterCompass();
        if(!isDirection) {
            drawCircleCenter();
        }
        // Example: with val = 90 the north tick turns 90° anticlockwise to the left, and index 60
        // (90°) arrives at the top.
        mCanvas.rotate(-val, width /2,mOutSideRadius + mTextHeight); //rotate by the angle

        //draw the others lines
        int i = 0;
        int lastSencondHeight = hSencond;
        // Each i++ in the loop body is paired with a 1.5° rotate, so index i is always handled
        // with the canvas turned i * 1.5° past -val, and 240 steps make a full 360°. Marked
        // indices fall every 30° plus the 45° diagonals. Grey ticks land on the remaining even
        // indices, which is every 3°. A few odd indices, reached just after a 3-step labelled
        // branch (for example 1, 23, 43), draw nothing.
        while (i < 240) {
            // North gets a red tick 80 * scalle long that straddles the ring, then a "0" label and
            // the red "N".
            if(i==0) {
                mDeepGrayPaint.setStrokeWidth(10f*scalle);
                mDeepGrayPaint.setColor(getResources().getColor(R.color.red));
                mCanvas.drawLine(getWidth()/2, mOutSideRadius + mTextHeight - mCircumRadius - 40.f*scalle,
                        getWidth()/2, mOutSideRadius + mTextHeight - mCircumRadius + 40.f*scalle,mDeepGrayPaint);

                mSamllDegreePaint.setColor(getResources().getColor(R.color.red));
                // The canvas is turned by -val here, so this extra +val brings the label back to
                // screen-upright; it pivots near the label, which turns the text in place, and the
                // opposite rotate restores the ring's angle.
                mCanvas.rotate(val, width/2 - wTextN/2 + 20*scalle ,mOutSideRadius + mTextHeight - mCircumRadius - 120*scalle + hThird);
                mCanvas.drawText("0", width / 2 - wThird/2 - 10*scalle,
                        mOutSideRadius + mTextHeight - mCircumRadius - 100*scalle + hThird, mSamllDegreePaint);
                mCanvas.rotate(-val, width/2 - wTextN/2 + 20*scalle ,mOutSideRadius + mTextHeight - mCircumRadius - 120*scalle + hThird);
                mSamllDegreePaint.setColor(getResources().getColor(R.color.white));

                // The letter is drawn without the upright correction, so the letters turn with the
                // ring.
                mCanvas.drawText("N", width /2 - wTextN/2 -10*scalle, mOutSideRadius + mTextHeight - mCircumRadius +60*scalle + hTextN, mNorthPaint);
            } else if(i == 60|| i==120||i==180||i==20||i==40||i==80||i==100||i==140||i==160||i==200||i==220||i==30||i==90||i==150||i==210) {
                // The i==0 branch leaves this shared paint red, so colour and width are set again
                // before each marked tick.
                mDeepGrayPaint.setColor(getResources().getColor(R.color.white));
                mDeepGrayPaint.setStrokeWidth(8f*scalle);
                mCanvas.drawLine(getWidth()/2, mOutSideRadius + mTextHeight - mCircumRadius-35.f*scalle,
                        getWidth()/2, mOutSideRadius + mTextHeight - mCircumRadius + 40.f*scalle,mDeepGrayPaint);

                if (i == 30) {
                    mCanvas.drawText("NE", width /2 - wTextN/2 -10*scalle, mOutSideRadius + mTextHeight - mCircumRadius +80*scalle+hTextN, mOthersPaint);
                }
                else if (i == 60) {
                    // At i = 60 the canvas angle is -val + 90, and rotating by val - 90 nets to
                    // zero, so "90" reads upright; each degree label follows the same pattern with
                    // its own angle.
                    mCanvas.rotate(val-90, width/2 - wThird/2 + 10*scalle, mOutSideRadius + mTextHeight - mCircumRadius - 120*scalle + hThird);
                    mCanvas.drawText("90", width / 2 - wThird/2 - 20*scalle,
                            mOutSideRadius + mTextHeight - mCircumRadius - 100*scalle + hThird, mSamllDegreePaint);
                    mCanvas.rotate(-val+90, width/2 - wThird/2 + 10*scalle, mOutSideRadius + mTextHeight - mCircumRadius - 120*scalle + hThird);
                    mCanvas.drawText("E", width /2 - wTextN/2 , mOutSideRadius + mTextHeight - mCircumRadius + 60*scalle+hTextN,  mOthersPaint);
                }  else if (i == 90) {
                    mCanvas.drawText("SE", width /2 - wTextN/2 -40*scalle, mOutSideRadius + mTextHeight - mCircumRadius +80*scalle+hTextN, mOthersPaint);
                } else if(i==120) {
                    mCanvas.rotate(val-180, width/2 - wThird/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    mCanvas.drawText("180", width / 2 - wThird/2 - 35*scalle,
                            mOutSideRadius + mTextHeight - mCircumRadius - 110*scalle + hThird, mSamllDegreePaint);
                    mCanvas.rotate(-val+180, width/2 - wThird/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    mCanvas.drawText("S", width /2 - wTextN/2 -10*scalle, mOutSideRadius + mTextHeight - mCircumRadius + 60*scalle+hTextN, mOthersPaint);

                } else if (i == 150) {
                    mCanvas.drawText("SW", width /2 - wTextN/2 -35*scalle, mOutSideRadius + mTextHeight - mCircumRadius +80*scalle+hTextN, mOthersPaint);
                } else if(i==180) {
                    mCanvas.rotate(val-270, width/2 - wThird/2,mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    mCanvas.drawText("270", width / 2 - wThird/2 - 35*scalle,
                            mOutSideRadius + mTextHeight - mCircumRadius - 110*scalle + hThird, mSamllDegreePaint);
                    mCanvas.rotate(-val+270, width/2 - wThird/2,mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    mCanvas.drawText("W", width /2 - wTextW/2 , mOutSideRadius + mTextHeight - mCircumRadius + 60*scalle+hTextW, mOthersPaint);
                }   else if (i == 210) {
                    mCanvas.drawText("NW", width /2 - wTextN/2 -30*scalle, mOutSideRadius + mTextHeight - mCircumRadius +80*scalle+hTextN, mOthersPaint);
                } else {
                    // These eight labelled indices (30° steps that are not also compass points)
                    // take one extra step here, three in all, which leaves i on an odd index for
                    // the next pass.
                    if(i==20) {
                        mCanvas.rotate(val-30, width/2 - wSencond/2 + 10, mOutSideRadius + mTextHeight - mCircumRadius - 120*scalle + hSencond);
                        mCanvas.drawText("30", width / 2 - wSencond/2 - 20*scalle,
                                mOutSideRadius + mTextHeight - mCircumRadius - 100*scalle + hSencond, mSamllDegreePaint);
                        mCanvas.rotate(-val+30, width/2 - wSencond/2 + 10, mOutSideRadius + mTextHeight - mCircumRadius - 120*scalle + hSencond);
                    } else if(i==40) {
                        mCanvas.rotate(val-60, width/2 - wSencond/2 + 10, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hSencond);
                        mCanvas.drawText("60", width / 2 - wSencond/2 - 20*scalle,
                                mOutSideRadius + mTextHeight - mCircumRadius - 110*scalle + hSencond, mSamllDegreePaint);
                        mCanvas.rotate(-val+60, width/2 - wSencond/2 + 10, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hSencond);
                    } else if(i==80) {
                        mCanvas.rotate(val-120, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                        mCanvas.drawText("120", width / 2 - wThird/2 - 35*scalle,
                                mOutSideRadius + mTextHeight - mCircumRadius - 110*scalle + hThird, mSamllDegreePaint);
                        mCanvas.rotate(-val+120, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    } else if(i==100) {
                        mCanvas.rotate(val-150, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                        mCanvas.drawText("150", width / 2 - wThird/2 - 35*scalle,
                                mOutSideRadius + mTextHeight - mCircumRadius - 110*scalle + hThird, mSamllDegreePaint);
                        mCanvas.rotate(-val+150, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    } else if(i==140) {
                        mCanvas.rotate(val-210, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                        mCanvas.drawText("210", width / 2 - wThird/2 - 35*scalle,
                                mOutSideRadius + mTextHeight - mCircumRadius - 110*scalle + hThird, mSamllDegreePaint);
                        mCanvas.rotate(-val+210, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    } else if(i==160) {
                        mCanvas.rotate(val-240, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                        mCanvas.drawText("240", width / 2 - wThird/2 - 35*scalle,
                                mOutSideRadius + mTextHeight - mCircumRadius - 110*scalle + hThird, mSamllDegreePaint);
                        mCanvas.rotate(-val+240, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    } else if(i==200) {
                        mCanvas.rotate(val-300, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                        mCanvas.drawText("300", width / 2 - wThird/2 - 35*scalle,
                                mOutSideRadius + mTextHeight - mCircumRadius - 110*scalle + hThird, mSamllDegreePaint);
                        mCanvas.rotate(-val+300, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    } else if(i==220) {
                        mCanvas.rotate(val-330, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                        mCanvas.drawText("330", width / 2 - wThird/2 - 35*scalle,
                                mOutSideRadius + mTextHeight - mCircumRadius - 110*scalle + hThird, mSamllDegreePaint);
                        mCanvas.rotate(-val+330, width/2 - wSencond/2, mOutSideRadius + mTextHeight - mCircumRadius - 130*scalle + hThird);
                    }
                    // The extra step pairs with its i++, so the angle stays at i * 1.5° even
                    // though three indices are consumed.
                    mCanvas.rotate(1.5f, mCenterX, mOutSideRadius + mTextHeight);
                    i++;
                }
                // This step pairs with its own increment, so a compass-point branch such as i = 30
                // advances two indices and lands on the next even index.
                mCanvas.rotate(1.5f, mCenterX, mOutSideRadius + mTextHeight);
                i++;
                lastSencondHeight = hSencond;
            } else if (i % 2 == 0) {
                // Grey ticks start on the ring and run 40 * scalle inward; this branch plus the
                // shared step below advances two indices, 3° in total.
                mLightGrayPaint.setStrokeWidth(8.f*scalle); // grey tick

                mCanvas.drawLine(getWidth()/2, mOutSideRadius + mTextHeight - mCircumRadius, getWidth()/2,
                        mOutSideRadius + mTextHeight - mCircumRadius + 40.f*scalle, mLightGrayPaint); //draw the grey tick
                mCanvas.rotate(1.5f, mCenterX, mOutSideRadius + mTextHeight);
                i++;
            }

            /******************* Rotate Text Degree on Circle *******************/
            mCanvas.rotate(1.5f, mCenterX, mOutSideRadius + mTextHeight);
            i++;
            hSencond = lastSencondHeight;
        }
        mCanvas.restore();
    }

    /**
     * Builds an upward-pointing triangle centred on (x, y): apex at y - h/2 and base at y + h/2, 2
     * * (h/2) wide; integer division means h = 35 gives r = 17, a 34 px figure.
     */
    public void drawTriangle(Canvas canvas, Paint paint,int x,int y,int h) {
        int r = h/2;
        Path path = new Path();
        path.moveTo(x,y - r); // Top
        path.lineTo(x - r, y + r); // Bottom left
        path.lineTo(x + r, y + r); // Bottom right
        path.lineTo(x, y-r); // Back to Top
        path.close();
        canvas.drawPath(path, paint);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //the smaller of width and height
        width = Math.min(widthSize, heightSize);
        //UNSPECIFIED on one side: use the other side's size
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // With one dimension UNSPECIFIED its size carries no limit, so the other dimension
            // alone sets the side. Otherwise the side is the smaller of the two, so the view is
            // always measured as a square.
            width = heightSize;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            width = widthSize;
        }
        // Fixed 50 px gap above the ring that holds the degree labels; unlike most sizes it is not
        // multiplied by scalle.
        mTextHeight = 50;
        mCenterX = width / 2;
        mCenterY = width / 2 + 50;

        // Example with width 1080: mOutSideRadius = 3240 / 7 = 462, mCircumRadius = 1848 / 5 =
        // 369, mMaxCameraTranslate = 9.24, and the dial centre is (540, 512).
        mOutSideRadius = width*3/7;
        mCircumRadius = mOutSideRadius * 4 / 5;
        mMaxCameraTranslate = mOutSideRadius * 0.02f;
        setMeasuredDimension(width, width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling a running restore keeps its update listener from overwriting the tilt
                // that the new touch sets next.
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                getCameraRotate(event);
                getCameraTranslate(event);
                break;
            case MotionEvent.ACTION_MOVE:
                getCameraRotate(event);
                getCameraTranslate(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The restore animation begins from whatever tilt the last touch left.
                startRestore();//move Inner Circle
                break;
        }
        // Returning true claims the gesture, so this view keeps receiving MOVE and UP for it.
        return true;
    }

    private void startRestore() {
        // A ValueAnimator has no target object, so these names are only keys for getAnimatedValue
        // in the listener below, not property setters.
        mValueAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("cameraRotateX", mCameraRotateX, 0),
                PropertyValuesHolder.ofFloat("cameraRotateY", mCameraRotateY, 0),
                PropertyValuesHolder.ofFloat("canvasTranslateX", mCameraTranslateX, 0),
                PropertyValuesHolder.ofFloat("canvasTranslateY", mCameraTranslateY, 0));
        // At input 0 the sine term is -1 and the factor is 1, giving 0; at input 1 the factor is
        // 0.25 and the sine is 0, giving 1. In between the value swings above 1 and back, for
        // example about 1.65 at 0.3 and 0.65 at 0.5, so the tilt overshoots zero and settles like
        // a spring.
        mValueAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return (float) (Math.pow(2.0f, -2.0f * input) * Math.sin((input - 0.14285725f) * (2.0f * Math.PI) / 0.57142906f) + 1.0);
            }
        });
        mValueAnimator.setDuration(1000);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener only stores the four values; they reach the screen when set3DMatrix
                // reads them at the next draw.
                mCameraRotateX = (float) animation.getAnimatedValue("cameraRotateX");
                mCameraRotateY = (float) animation.getAnimatedValue("cameraRotateY");
                mCameraTranslateX = (float) animation.getAnimatedValue("canvasTranslateX");
                mCameraTranslateY = (float) animation.getAnimatedValue("canvasTranslateY");
            }
        });
        mValueAnimator.start();
    }

    private float mCameraTranslateY;
    /**
     * Shifts toward the touch: the offset from the view centre becomes a fraction in [-1, 1]
     * scaled by mMaxCameraTranslate. Example at width 1080: a touch 270 px right of centre gives
     * 0.25 * 9.24 ≈ 2.31.
     */
    private void getCameraTranslate(MotionEvent event) {
        float[] percentArr = getPercent(event.getX() - (getWidth() / 2), event.getY() - (getHeight() / 2));
        mCameraTranslateX = percentArr[0] * mMaxCameraTranslate;
        mCameraTranslateY = percentArr[1] * mMaxCameraTranslate;
    }

    private void getCameraRotate(MotionEvent event) {
        // Vertical offset drives X rotation and horizontal offset drives Y rotation. The vertical
        // sign is flipped so a touch above centre gives a positive X angle. Example at scale 1: a
        // touch 270 px above and 270 px right of centre gives 2.5° on each axis.
        float[] percentArr = getPercent(-(event.getY() - (getHeight() / 2)), event.getX() - (getWidth() / 2));
        mCameraRotateX = percentArr[0] * mMaxCameraRotate;
        mCameraRotateY = percentArr[1] * mMaxCameraRotate;
    }

    /**
     * Divides by the full side, not half, so a touch at the view's edge yields 0.5; the ±1 clamp
     * only applies when a drag goes more than half a side beyond the view.
     */
    private float[] getPercent(float x, float y) {
        float[] percentArr = new float[2];
        float percentX = x / width;
        float percentY = y / width;
        if (percentX > 1) {
            percentX = 1;
        } else if (percentX < -1) {
            percentX = -1;
        }
        if (percentY > 1) {
            percentY = 1;
        } else if (percentY < -1) {
            percentY = -1;
        }
        percentArr[0] = percentX;
        percentArr[1] = percentY;
        return percentArr;
    }

    /**
     * Exponential smoothing in place: output[i] += alpha * (input[i] - output[i]). Example: stored
     * 0, sample 10, alpha 0.3 gives 3. On the first call there is nothing to smooth, so the sample
     * array itself is returned and becomes the stored state.
     */
    public float[] lowPass(float[] input, float[] output, float alpha) {
        if (output == null) {
            return input;
        }
        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + alpha * (input[i] - output[i]);
        }
        return output;
    }

    private void getInclinations() {
        // The vector is normalised so only its direction matters; an all-zero vector divides 0 by
        // 0 and yields NaN offsets.
        double normOfG = Math.sqrt(mGravity[0] * mGravity[0] + mGravity[1] * mGravity[1] + mGravity[2] * mGravity[2]);
        double[] g = { mGravity[0] / normOfG, mGravity[1] / normOfG, mGravity[2] / normOfG };
        currentInclinationX = -Math.toDegrees(Math.asin(g[0]));
        currentInclinationY = Math.toDegrees(Math.asin(g[1]));
        // Maximum dot travel in pixels, the centre line's half-length minus the disc's half-size:
        // 200 / 2 - 20 / 2 = 90 at scale 1. A device lying flat has near-zero x and y components,
        // so the dot sits at the centre; full gravity along x moves it 90 px.
        double size = (wLineCenter / 2 - sizeCircle / 2);
        currentInclinationX = -g[0] * size;
        currentInclinationY = g[1] * size;
    }
}
