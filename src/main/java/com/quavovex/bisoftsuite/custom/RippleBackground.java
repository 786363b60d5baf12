/*
 * Stacks identical circle views in one spot and animates them as staggered, expanding, fading
 * ripples. The constructor reads styled attributes and works out a per-ripple delay and a child
 * size from them. It then adds rippleCount RippleView children that share one LayoutParams, builds
 * three infinitely repeating animators for each child and gathers them into one AnimatorSet.
 * startRippleAnimation must be called afterwards to show the children and run that set; once the
 * animating flag is set, later calls do nothing.
 */
package com.quavovex.bisoftsuite.custom;

import app.aimodule.RippleStyleable;
import app.state.RippleView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {
    private static final int DEFAULT_RIPPLE_COUNT = 6;
    private static final int DEFAULT_DURATION_TIME = 3000;
    private static final float DEFAULT_SCALE = 6.0f;
    private static final int DEFAULT_FILL_TYPE = 0;

    public Paint paint;//画笔
    public int rippleColor;//水波纹颜色
    public float rippleRadius;//水波纹半径
    public float baseRadius;//水波圓半径
    public RelativeLayout.LayoutParams layoutParams;//用于为RippleView设置Margins

    public int rippleCount;//水波纹个数
    public int duration;//动画播放时长
    public int delay;//每个子水波扩散的延迟时间

    public AnimatorSet animatorSet;//动画配置
    public ArrayList<Animator> animators;//动画集合
    public final ArrayList<RippleView> rippleViews = new ArrayList<>();//水波纹集合

    public boolean animating = false;//是否处于播放动画状态
    public float scale;//水波扩大的倍数
    public int rippleType;//水波纹填充类型
    public float topOffset;//顶部偏移Margin坐标
    public float startOffset;//启始偏移Margin

    /***
     * 1.获取属性值;2.创建画笔;3.计算还是扩散间隔的延迟delay时间;4.创建多个RippleView;5.为所有的RippleView创建扩散动画
     *
     * @param context 当前上下文
     * @param attrs   属性配置集合
     */
    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the constructor returns here, before paint, layoutParams,
        // animatorSet or any child is created.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        // The indices 0 to 8 read below are positions in RippleStyleable.rippleBackground, and
        // each value falls back to a resource or constant default when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, RippleStyleable.rippleBackground);
        rippleColor = typedArray.getColor(0, getResources().getColor(2131099907));
        rippleRadius = typedArray.getDimension(7, getResources().getDimension(2131166353));
        baseRadius = typedArray.getDimension(4, getResources().getDimension(2131166352));
        duration = typedArray.getInt(1, DEFAULT_DURATION_TIME);//动画播放时长
        rippleCount = typedArray.getInt(5, DEFAULT_RIPPLE_COUNT);//动画播放个数
        scale = typedArray.getFloat(6, DEFAULT_SCALE);//水波扩散的最大倍数
        rippleType = typedArray.getInt(8, DEFAULT_FILL_TYPE);//水波纹填充类型
        topOffset = typedArray.getDimension(3, 50);//顶部便宜坐标
        startOffset = typedArray.getDimension(2, 0);
        typedArray.recycle();

        //设置每个子水波扩散的延迟时间
        delay = duration / rippleCount;//播放时长除以播放的个数

        //创建画笔,设置画笔
        paint = new Paint();
        paint.setAntiAlias(true);

        //判断是不是填充类型(0=填充; 其他=线形)
        if (rippleType == DEFAULT_FILL_TYPE) {
            // Fill mode zeroes rippleRadius, so the child size below depends only on baseRadius;
            // stroke mode keeps rippleRadius as extra room around the base circle.
            rippleRadius = 0;//半径=0;画笔样式=填充
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);//画笔样式=线形
        }
        paint.setColor(rippleColor);//设置画笔颜色

        //设置RippleView参数,子布局参数为宽高与半径和基本半径有关
        int rippleWidth = (int) ((rippleRadius + baseRadius) * 2);//获取子布局水波的宽
        // Width and height are both twice the summed radii: baseRadius 40 with rippleRadius 5 in
        // stroke mode gives 90 px, while fill mode with the same base gives 80 px.
        layoutParams = new LayoutParams(rippleWidth, rippleWidth);//计算出SubView布局时候的参数,即计算出每个子布局的宽、高
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);//添加水平居中属性
        layoutParams.topMargin = (int) topOffset;
        // A non-zero startOffset swaps horizontal centering for a start margin plus vertical
        // centering, and the topMargin set above stays in the params.
        if (startOffset != 0) {
            layoutParams.removeRule(CENTER_HORIZONTAL);
            layoutParams.setMarginStart((int) startOffset);
            layoutParams.addRule(CENTER_VERTICAL);
        }

        //动画配置
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());//设置播放插补
        animators = new ArrayList<>();//创建ArrayList集合

        for (int i = 0; i < rippleCount; i++) {

            // Every child is added with the same LayoutParams object, so all ripples occupy the
            // same box and overlap.
            RippleView rippleView = new RippleView(this, getContext());
            addView(rippleView, layoutParams);
            rippleViews.add(rippleView);//添加到ArrayList集合中

            //动画实现(每个RippleView的缩放、透明度动画)
            //x动画
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scale);
            // RESTART with INFINITE repeat sends each value back to its start after every
            // duration, so each ripple loops forever.
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // delay is duration / rippleCount in integer math, so 3000 / 6 gives 500 ms and ripple
            // i starts at i * 500 ms (0, 500 … 2500), spreading the ripples evenly over one cycle;
            // a rippleCount of 0 already threw ArithmeticException at that division.
            scaleXAnimator.setStartDelay(i * delay);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);//添加到动画集合

            //y动画
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Because all three animators of one ripple share this delay and the duration, its X
            // scale, Y scale and fade stay in step.
            scaleYAnimator.setStartDelay(i * delay);//两个子水波的播放延迟时间
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);

            //透明度动画
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0);
            // Alpha falls from 1 to 0 while the scale grows from 1 to scale, so each circle fades
            // out as it reaches its largest size.
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * delay);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }

        // playTogether starts all 3 * rippleCount animators at once, and the staggering between
        // ripples comes only from their start delays.
        animatorSet.playTogether(animators);//将所有的动画放到animatorSet中
    }

    /***
     * 开始播放水波动画
     */
    public final void startRippleAnimation() {

        // The flag turns repeated calls into no-ops, and nothing shown here clears it.
        if (!(animating)) {
            for (RippleView rippleView : rippleViews) {
                // Every child is made visible before the set starts.
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animating = true;
        }
    }
}
