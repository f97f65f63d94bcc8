/*
 * Draws a circular countdown on top of a ProgressBar: a filled disc with a stroked ring, an arc, a
 * centred time label and a small dot riding the ring. Every constructor path reaches initView,
 * which reads sizes and colours from styled attributes and then builds the paints that onDraw
 * dereferences with !!. setCountdownTime must come before setCustomProgress, because the latter
 * turns remaining seconds into angles using the per-second angle and total that setCountdownTime
 * stores, then calls invalidate so onDraw repaints.
 */
package com.torridex.driving.passenger.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.util.DateUtil
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class CountDownProgress : ProgressBar {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * These delegate to the three-argument constructor, so initView also runs for code-created
     * views.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // 延时圆
    private var defaultCirclePaint: Paint? = null
    /**
     * Defaults in this block apply only when the matching attribute is missing from the layout.
     */
    private var defaultCircleSolideColor = Color.WHITE
    private var defaultCircleStrokeColor = Color.WHITE
    private var defaultCircleStrokeWidth = 1f
    private var defaultCircleRadius = 1f

    // 进度弧度
    private var progressPaint: Paint? = null
    private var progressColor = Color.WHITE
    private var progressWidth = 1f

    // 小圆
    private var smallCirclePaint: Paint? = null
    private var smallCircleColor = Color.WHITE
    private var smallCircleRadius = 1f

    // 文本
    private var textPaint: Paint? = null
    private var textColor = Color.WHITE
    private var textSize = 1f
    /**
     * Shown until the first setCustomProgress call replaces it.
     */
    private var textDesc = "05'00''"

    private var averageDegrees = 0.833f   // 每秒对应的角度
    private var startAngle = -90f   // 起始角度
    private var sweepAngle = 360f    // 角度
    private var allSecond = 300L // 所需总时间
    /**
     * Elapsed angle that positions the small dot; onDraw takes its absolute value.
     */
    private var currentDegreeFlag = 0f   // 当前滑过的角度

    private var defaultProgressPaint: Paint? = null

    private fun initView(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownProgress)
        // indexCount covers only attributes actually set, so unset ones keep their field defaults.
        for (i in 0 until typedArray.indexCount) {
            when (val attr = typedArray.getIndex(i)) {
                R.styleable.CountDownProgress_small_circle_radius -> smallCircleRadius =
                    typedArray.getDimension(attr, smallCircleRadius)
                R.styleable.CountDownProgress_small_circle_color -> smallCircleColor =
                    typedArray.getColor(attr, smallCircleColor)
                R.styleable.CountDownProgress_progress_width -> progressWidth =
                    typedArray.getDimension(attr, progressWidth)
                R.styleable.CountDownProgress_progress_color -> progressColor =
                    typedArray.getColor(attr, progressColor)
                R.styleable.CountDownProgress_defaultCircle_radius -> defaultCircleRadius =
                    typedArray.getDimension(attr, defaultCircleRadius)
                R.styleable.CountDownProgress_defaultCircle_solid_color -> defaultCircleSolideColor =
                    typedArray.getColor(attr, defaultCircleSolideColor)
                R.styleable.CountDownProgress_defaultCircle_stroke_color -> defaultCircleStrokeColor =
                    typedArray.getColor(attr, defaultCircleStrokeColor)
                R.styleable.CountDownProgress_defaultCircle_stroke_width -> defaultCircleStrokeWidth =
                    typedArray.getDimension(attr, defaultCircleStrokeWidth)
                R.styleable.CountDownProgress_text_color -> textColor = typedArray.getColor(attr, textColor)
                R.styleable.CountDownProgress_text_size -> textSize = typedArray.getDimension(attr, textSize)
            }
        }
        // The TypedArray must not be read after recycle; setPaint uses only the copied fields.
        typedArray.recycle()
        setPaint()
    }

    private fun setPaint() {
        defaultCirclePaint = Paint()
        defaultCirclePaint = Paint()
        defaultCirclePaint?.isAntiAlias = true
        defaultCirclePaint?.isDither = true
        defaultCirclePaint?.style = Paint.Style.FILL
        defaultCirclePaint?.color = defaultCircleSolideColor

        defaultProgressPaint = Paint()
        defaultProgressPaint?.isAntiAlias = true
        defaultProgressPaint?.isDither = true
        defaultProgressPaint?.style = Paint.Style.STROKE
        defaultProgressPaint?.strokeWidth = defaultCircleStrokeWidth
        defaultProgressPaint?.color = defaultCircleStrokeColor

        progressPaint = Paint()
        progressPaint?.isAntiAlias = true
        progressPaint?.isDither = true
        progressPaint?.style = Paint.Style.STROKE
        progressPaint?.strokeWidth = progressWidth
        progressPaint?.color = progressColor

        smallCirclePaint = Paint()
        smallCirclePaint?.isAntiAlias = true
        smallCirclePaint?.isDither = true
        smallCirclePaint?.style = Paint.Style.FILL
        smallCirclePaint?.color = smallCircleColor

        textPaint = Paint()
        textPaint?.isAntiAlias = true
        textPaint?.isDither = true
        textPaint?.style = Paint.Style.FILL
        textPaint?.color = textColor
        textPaint?.textSize = textSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Everything is centred on the view's full size, after shifting the canvas by left and top
        // padding.
        var centerWidth = width / 2f
        var centerHeight = height / 2f
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        // 延时圆
        canvas.drawCircle(centerWidth, centerHeight, defaultCircleRadius + defaultCircleStrokeWidth / 2f, defaultProgressPaint!!)
        canvas.drawCircle(centerWidth, centerHeight, defaultCircleRadius, defaultCirclePaint!!)

        // 弧度
        var progressRectLeft = width / 2 - defaultCircleRadius - progressWidth / 2f
        var progressRectTop = height / 2 - defaultCircleRadius - progressWidth / 2f
        var progressRect = RectF(
            progressRectLeft,
            progressRectTop,
            progressRectLeft + defaultCircleRadius * 2 + progressWidth,
            progressRectTop + defaultCircleRadius * 2 + progressWidth
        )
        canvas.drawArc(progressRect, startAngle, sweepAngle, false, progressPaint!!)

        // 文本
        val textWidth = textPaint?.measureText(textDesc)
        // Ascent is negative, so this is usually negative and subtracting it lowers the baseline
        // until the glyphs are vertically centred.
        val textHeight = (textPaint?.descent()!! + textPaint?.ascent()!!) / 2
        canvas.drawText(textDesc, centerWidth - textWidth!! / 2, centerHeight - textHeight, textPaint!!)

        // 小圆
        val xOffset = defaultCircleRadius + progressWidth / 2
        // Angle 0 points to the top and grows clockwise: 90° gives (width/2 + xOffset, height/2).
        // xOffset is the radius of the arc's stroke centre.
        val radians = Math.toRadians(abs(currentDegreeFlag).toDouble())
        val x = abs(width / 2 + xOffset * sin(radians)).toFloat()
        val y = abs(height / 2 - xOffset * cos(radians)).toFloat()
        canvas.drawCircle(x, y, smallCircleRadius, smallCirclePaint!!)

        canvas.restore()
    }

    /**
     * time is the total in seconds, e.g. 300 gives 1.2° per second. Zero makes averageDegrees
     * Infinity through float division.
     */
    fun setCountdownTime(time : Long){
        allSecond = time
        averageDegrees =  360f/time
    }

    /**
     * second is the remaining time, so allSecond − second is the elapsed time. With allSecond 300
     * and second 240, 60 seconds have passed and the dot sits at 72°.
     */
    fun setCustomProgress(second: Long) {
        textDesc = DateUtil.formatSecond(second)
        startAngle = DateUtil.getStartAngle(averageDegrees, allSecond - second)
        sweepAngle = DateUtil.getSweepAngle(averageDegrees, allSecond - second)
        currentDegreeFlag = averageDegrees * (allSecond - second)
        invalidate()
    }
}
