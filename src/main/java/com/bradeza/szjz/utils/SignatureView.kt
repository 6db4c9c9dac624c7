package com.bradeza.szjz.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bradeza.szjz.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Drawing pad for a handwritten signature. Strokes are drawn into an off-screen bitmap, which
 * [save] writes out as a PNG.
 *
 * XML attributes (R.styleable.SignatureView): backColor (default transparent), penColor (default
 * black), penWidth (default 10px).
 */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** True once the user has drawn; read from a background thread by the signature screen. */
    @Volatile
    var touched = false
        private set

    /** Path of the last successful [save], or null before it. */
    var savePath: String? = null
        private set

    private val backColor: Int
    private val penWidth: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f
    private var cacheBitmap: Bitmap? = null
    private var cacheCanvas: Canvas? = null

    // Bounds of everything drawn since the last clear, used to crop on save; empty when nothing.
    private val drawnBounds = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SignatureView)
        backColor = a.getColor(R.styleable.SignatureView_backColor, Color.TRANSPARENT)
        paint.color = a.getColor(R.styleable.SignatureView_penColor, Color.BLACK)
        penWidth = a.getDimension(R.styleable.SignatureView_penWidth, 10f)
        a.recycle()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = penWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
    }

    /**
     * A new size starts a new, blank bitmap: what was drawn before is dropped.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        cacheBitmap = bitmap
        cacheCanvas = Canvas(bitmap).apply { drawColor(backColor) }
        touched = false
        drawnBounds.setEmpty()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        cacheBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        // The stroke in progress is drawn on top until the finger lifts.
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                path.reset()
                path.moveTo(x, y)
                // A dot: a path of one point draws nothing, so the stroke starts with a tiny line.
                path.lineTo(x + 0.1f, y + 0.1f)
                addToBounds(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Quadratic segments through the midpoints smooth the line between samples.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
                addToBounds(x, y)
                touched = true
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(x, y)
                addToBounds(x, y)
                cacheCanvas?.drawPath(path, paint)
                path.reset()
                touched = true
            }
            else -> return super.onTouchEvent(event)
        }
        invalidate()
        return true
    }

    /**
     * Erases the pad back to the background colour; [touched] becomes false again.
     */
    fun clear() {
        cacheCanvas?.let {
            it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            it.drawColor(backColor)
        }
        path.reset()
        drawnBounds.setEmpty()
        touched = false
        invalidate()
    }

    /**
     * Colour of the strokes drawn from now on; strokes already drawn keep theirs.
     */
    fun setPenColor(color: Int) {
        paint.color = color
    }

    /**
     * Writes the drawing to [path] as a PNG, creating missing folders, and sets [savePath]. With
     * [clearBlank] the image is cropped to the drawn strokes plus [blank] pixels on each side,
     * kept inside the pad; otherwise the whole pad is saved.
     */
    @Throws(IOException::class)
    fun save(path: String, clearBlank: Boolean, blank: Int) {
        val bitmap = cacheBitmap ?: throw IOException("nothing drawn: the view has no size yet")
        var out = bitmap
        if (clearBlank && !drawnBounds.isEmpty) {
            val left = maxOf(0, floor(drawnBounds.left).toInt() - blank)
            val top = maxOf(0, floor(drawnBounds.top).toInt() - blank)
            val right = minOf(bitmap.width, ceil(drawnBounds.right).toInt() + blank)
            val bottom = minOf(bitmap.height, ceil(drawnBounds.bottom).toInt() + blank)
            out = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
        }
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            if (!out.compress(Bitmap.CompressFormat.PNG, 100, it)) {
                throw IOException("PNG encoding failed")
            }
        }
        if (out !== bitmap) {
            out.recycle()
        }
        savePath = path
    }

    /**
     * Grows the drawn bounds by the point and half the pen width around it.
     */
    private fun addToBounds(x: Float, y: Float) {
        val half = penWidth / 2
        if (drawnBounds.isEmpty) {
            drawnBounds.set(x - half, y - half, x + half, y + half)
        } else {
            drawnBounds.union(x - half, y - half, x + half, y + half)
        }
    }
}
