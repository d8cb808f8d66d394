package com.lanbelio.frame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * Switch drawn on a canvas. OFF and ON are resting states. OFF2 and ON2 are in-between states
 * entered on touch release, until a listener moves the switch to ON or OFF.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint();
    private final Path sPath = new Path();
    private final Path bPath = new Path();
    private final RectF bRectF = new RectF();
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);

    private float sLeft, sTop, sRight, sBottom;   //底部背景各点坐标
    private float sWidth, sHeight;     //底部背景宽高
    private float bLeft, bTop, bRight, bBottom;  //开关各点坐标
    private float sCenterX, sCenterY;    //底部背景中心点坐标
    private float bRadius, bStrokeWidth;  //开关半径和圆环宽高
    private float sScale;    //底部背景缩放系数
    private float sAnim, bAnim;    //底部动画,开关拉伸动画
    private float bOffset;   //开关偏移动画相对距离
    private float bOnLeftX, bOn2LeftX, bOffLeftX, bOff2LeftX; //开关四个状态对应的X坐标
    private float shadowHeight;   //阴影高度
    private float bWidth;     //开关宽度

    private RadialGradient shadowGradient;       //阴影颜色

    private int state = STATE_SWITCH_OFF;  //当前开关状态
    private int lastState = state;        //开关上一个状态
    /**
     * These values must stay ordered 1 to 4, because calcBTranslate picks the animation path from
     * state - lastState, which ranges over -3..3.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON2 = 3;
    public static final int STATE_SWITCH_ON = 4;

    //状态切换通知listener
    private OnStateChangedListener listener;

    //测量宽度
    private int mWidth;
    private int mHeight;

    /**
     * 状态切换通知listener
     */
    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }

    @SuppressLint("NewApi")
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        listener = new OnStateChangedListener() {
            public void toggleToOn() {
                toggleSwitch(STATE_SWITCH_ON);
            }

            public void toggleToOff() {
                toggleSwitch(STATE_SWITCH_OFF);
            }
        };
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 65% of the given width, whatever the height spec says. For example,
        // 100px wide gives 65px tall.
        setMeasuredDimension(width, (int) (width * 0.65f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        // The track fills the top 91% of the height and the rest is the shadow strip. With h = 65,
        // sBottom = 59.15 and shadowHeight = 5.85.
        sBottom = mHeight * 0.91f;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2;
        sCenterY = (sBottom + sTop) / 2;
        shadowHeight = mHeight - sBottom;

        bTop = 0;
        bLeft = 0;
        // The knob is a square whose side equals the track height, starting at the left edge.
        bRight = bBottom = sBottom;
        bWidth = bRight - bLeft;
        // With sBottom = 59.15, bRadius ≈ 28.10, bStrokeWidth ≈ 2.96 (5% of track height) and
        // bOffset ≈ 5.62.
        bRadius = (sBottom - sTop) / 2 * 0.95f;
        bOffset = bRadius * 0.2f;
        bStrokeWidth = ((sBottom - sTop) / 2 - bRadius) * 2;
        // The ON knob touches the right edge and ON2 sits bOffset to its left. Both OFF positions
        // are 0.
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = 0;
        // Shrinks the white inner track just enough to leave a ring of the colored track,
        // bStrokeWidth thick.
        sScale = 1.0f - bStrokeWidth / sHeight;  //底部背景缩放系数

        // A left half circle and a right half circle of diameter sBottom, joined by close(), make
        // the pill-shaped track.
        RectF rectF = new RectF(sLeft, sTop, sBottom, sBottom);

        //绘制背景路径
        sPath.reset();
        sPath.arcTo(rectF, 90, 180);
        rectF.left = sRight - sBottom;
        rectF.right = sRight;
        sPath.arcTo(rectF, 270, 180);
        sPath.close();

        //按钮矩形坐标
        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokeWidth / 2;
        bRectF.bottom = bBottom - bStrokeWidth / 2;

        //设置按钮下方阴影颜色
        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2, 0xff000000, 0x00000000, Shader.TileMode.CLAMP);
    }

    /**
     * 绘制开关按钮路径
     *
     * @param level  动画系数
     */
    private void calcBPath(float level) {
        // The left half circle stays fixed and the right one moves by bOffset * level. Level 1
        // stretches the knob by about 20% of its radius.
        bPath.reset();

        bRectF.left = bLeft + bStrokeWidth / 2;
        bRectF.right = bRight - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 90, 180);

        bRectF.left = bLeft + bOffset * level + bStrokeWidth / 2;
        bRectF.right = bRight + bOffset * level - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    /**
     * 获取开关在X轴偏移量
     *
     * @param level 偏移系数
     * @return 偏移量
     */
    private float calcBTranslate(float level) {
        float x = 0;

        // Level 1 puts the knob at lastState's X and level 0 at state's X. For example, OFF to ON
        // (difference 3) slides from bOffLeftX to bOnLeftX as level falls.
        switch (state - lastState) {
            case -3:
                x = bOffLeftX + (bOnLeftX - bOffLeftX) * level;
                break;
            case -2:
                if (state == STATE_SWITCH_OFF) {
                    x = bOffLeftX + (bOn2LeftX - bOffLeftX) * level;
                } else if (state == STATE_SWITCH_OFF2) {
                    x = bOff2LeftX + (bOnLeftX - bOff2LeftX) * level;
                }
                break;
            case -1:
                if (state == STATE_SWITCH_ON2) {
                    x = bOn2LeftX + (bOnLeftX - bOn2LeftX) * level;
                } else if (state == STATE_SWITCH_OFF) {
                    x = bOffLeftX + (bOff2LeftX - bOffLeftX) * level;
                }
                break;
            case 1:
                if (state == STATE_SWITCH_OFF2) {
                    x = bOff2LeftX - (bOff2LeftX - bOffLeftX) * level;
                } else if (state == STATE_SWITCH_ON) {
                    x = bOnLeftX - (bOnLeftX - bOn2LeftX) * level;
                }
                break;
            case 2:
                if (state == STATE_SWITCH_ON) {
                    x = bOnLeftX - (bOnLeftX - bOff2LeftX) * level;
                } else if (state == STATE_SWITCH_ON2) {
                    x = bOn2LeftX - (bOn2LeftX - bOffLeftX) * level;
                }
                break;
            case 3:
                x = bOnLeftX - (bOnLeftX - bOffLeftX) * level;
                break;
            default:
                break;
        }

        return x - bOffLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        boolean isStateOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isStateOn ? 0xff4bd763 : 0xffe3e3e3); //绘制彩色背景
        canvas.drawPath(sPath, paint);

        // Each frame lowers both factors by 0.1, so an animation started at 1 lasts about 10
        // frames. The invalidate at the end keeps redrawing until both reach 0.
        sAnim = (sAnim - 0.1f) > 0 ? (sAnim - 0.1f) : 0; //绘制底层缩小效果背景
        bAnim = (bAnim - 0.1f) > 0 ? (bAnim - 0.1f) : 0;

        float sa = aInterpolator.getInterpolation(sAnim);
        float ba = aInterpolator.getInterpolation(bAnim);

        // When on, the white overlay shrinks away as sa falls, revealing the green track. When
        // off, it grows back to sScale.
        float scale = sScale * (isStateOn ? sa : 1 - sa);
        float offsetX = (bOnLeftX + bRadius - sCenterX) * (isStateOn ? 1 - sa : sa);

        canvas.save();
        canvas.scale(scale, scale, sCenterX + offsetX, sCenterY);
        paint.setColor(0xffffffff);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        canvas.save();
        // The shadow is drawn shadowHeight lower, then the canvas moves back up so the white knob
        // covers it.
        canvas.translate(calcBTranslate(ba), shadowHeight);  //设置偏移画布坐标
        // In-between states end fully stretched (level 1 - ba reaches 1). Resting states end
        // unstretched.
        calcBPath(state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2 ? 1f - ba : ba);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff333333);           //绘制边框阴影
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);
        canvas.translate(0, -shadowHeight);
        canvas.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);  //绘制白色背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(isStateOn ? 0xff4ada60 : 0xffbfbfbf); //绘制边框
        canvas.drawPath(bPath, paint);
        canvas.restore();
        paint.reset();

        if (sAnim > 0 || bAnim > 0) invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled only in a resting state and only while at least one animation factor
        // is 0. Everything else goes to super.
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && sAnim * bAnim == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    lastState = state;

                    if (state == STATE_SWITCH_OFF) {
                        refreshState(STATE_SWITCH_OFF2);
                    } else if (state == STATE_SWITCH_ON) {
                        refreshState(STATE_SWITCH_ON2);
                    }

                    bAnim = 1;
                    invalidate();

                    // The default listener moves OFF2 to ON and ON2 to OFF right away. A
                    // replacement must move the state itself, or the switch stays in between and
                    // ignores later touches.
                    if (listener != null) {
                        if (state == STATE_SWITCH_OFF2) {
                            listener.toggleToOn();
                        } else if (state == STATE_SWITCH_ON2) {
                            listener.toggleToOff();
                        }
                    }
                    if (switchListener != null) {
                        // Gets the state after the listener ran: ON or OFF with the default
                        // listener, OFF2 or ON2 if the listener defers.
                        switchListener.switchState(state);
                    }
                    break;
                default:
                    return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 刷新状态
     */
    private void refreshState(int state) {
        lastState = this.state;
        this.state = state;
        postInvalidate();
    }

    /**
     * 获取当前开关状态
     *
     * @return 状态
     */
    public int getState() {
        return this.state;
    }

    /**
     * 直接设置开关状态
     *
     * @param state 状态
     */
    public void setState(boolean state) {
        // Sets no animation factor, so when none is running the knob is drawn straight at the new
        // position.
        refreshState(state ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    public void toggleSwitch(final boolean on) {
        final int targetState = on ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        // The change is applied 300 ms later on the UI thread.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(targetState);
            }
        }, 300);
    }


    /**
     * 切换开关状态
     *
     * @param targetState 目标状态
     */
    private synchronized void toggleSwitch(int targetState) {
        if (targetState == STATE_SWITCH_ON || targetState == STATE_SWITCH_OFF) {
            // The background animates only when crossing between the on and off sides. The knob
            // animates on every change.
            if (targetState == STATE_SWITCH_ON && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2) ||
                    targetState == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2)) {
                sAnim = 1;
            }
            bAnim = 1;
            refreshState(targetState);
        }
    }

    /***
     * 设置listener
     *
     * @param listener 状态切换listener
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        // Rejecting null keeps listener non-null, since the constructor always installs one.
        if (listener == null) throw new IllegalArgumentException("empty listener");
        this.listener = listener;
    }

    private onSwitchStateListener switchListener;

    public void setOnSwitchStateListener(onSwitchStateListener listener) {
        // Null is ignored and the earlier listener stays.
        if (listener != null) {
            switchListener = listener;
        }
    }

    public interface onSwitchStateListener {
        void switchState(int state);
    }

}
