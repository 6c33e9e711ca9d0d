/*
 * An image view that draws a square crop frame over its picture and lets the user drag the frame
 * or resize it by a corner. Touches reach onTouch, which routes them to down, move and up handlers
 * that change the four edge fields gridL to gridB and call invalidate. onDrawForeground then
 * paints the outline, the thirds lines, the corner squares and a mask outside the frame. Each
 * layout sets maxGridSize to the shorter side and resets the frame, rescaling a restored
 * GridPositions when one exists. The corner rectangles are rebuilt only while drawing, so touch
 * hit tests use their positions from the last draw.
 */
package com.zalrobex.albumart.utils.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zalrobex.albumart.R
import kotlin.math.max
import kotlin.math.min

class CropImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr), View.OnTouchListener {

    private val density = resources.displayMetrics.density
    /**
     * The frame side must stay strictly larger than this, and touchRadius is half of it; at
     * density 2 these are 80 and 40 pixels.
     */
    private val minGridSize = 40 * density
    private val touchRadius = minGridSize / 2
    private val paint = Paint()
    private val outerGrid = Rect()
    /**
     * Four lines stored as x0, y0, x1, y1 groups, the layout Canvas.drawLines expects.
     */
    private val insideGrid = FloatArray(16)
    private val cornerSize = (6 * density).toInt()
    /**
     * Corner handle rectangles. They double as hit areas in findCorner and as the value
     * setGridPositions compares activeCorner against.
     */
    private val ctl = Rect()
    private val ctr = Rect()
    private val cbl = Rect()
    private val cbr = Rect()
    private val maskPath = Path()
    private val gridColor = ContextCompat.getColor(context, R.color.colorCropGrid)
    private val cornerColor = ContextCompat.getColor(context, R.color.colorCropBlue)
    private val maskColor = ContextCompat.getColor(context, R.color.colorCropMask)

    /**
     * The last touch point the frame body was moved to, updated per axis only when that axis's
     * move is accepted.
     */
    private var tempX = 0
    private var tempY = 0
    /**
     * Frame edges in view pixels, kept within 0..width and 0..height by gridConditionsMet.
     */
    private var gridL = 0
    private var gridT = 0
    private var gridR = 0
    private var gridB = 0
    private var activeGrid = false
    /**
     * Stays false until the first onLayout, so nothing is drawn before the frame has edges.
     */
    private var drawOverlay = false
    private var activeCorner: Rect? = null
    private var gridPositions: GridPositions? = null
    private var maxGridSize = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is its own touch listener while attached and removes itself on detach.
        setOnTouchListener(this)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchRestoreInstanceState(container)
        if (container != null) {
            // Only the value stored under GRID_POSITIONS is read back; onLayout applies it at the
            // next layout pass.
            container[GRID_POSITIONS]?.let {
                gridPositions = it as GridPositions
            }
        }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchSaveInstanceState(container)
        // Saving waits until layout and a drawable exist, because the saved width and height are
        // the divisors in the percentage getters.
        if (isLaidOut && drawable != null && container != null) {
            container.put(GRID_POSITIONS, GridPositions(gridL, gridT, gridR, gridB, width, height))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnTouchListener(null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        maxGridSize = min(width, height)
        gridL = 0
        gridT = 0
        gridB = maxGridSize
        gridR = maxGridSize
        drawOverlay = true
        // Restored edges are stored as percentages of the saved size. Saved gridL 100 of width 400
        // is 25%, which becomes 200 at width 800. The side keeps its share of the shorter dimension
        // (the larger of its two shares), so the grid stays a square within maxGridSize when width
        // and height swap, and it is moved back inside the view if needed. gridPositions is never
        // cleared, so every later layout reuses it instead of the top-left square.
        gridPositions?.let {
            val side = (maxGridSize / 100.0f * max(it.rightAsPercentage() - it.leftAsPercentage(),
                    it.bottomAsPercentage() - it.topAsPercentage())).toInt()
            // The min keeps the square inside the view. For example, with width 400, a left share
            // of 90% gives 360; a side of 100 then pulls gridL back to 300.
            gridL = min((width / 100.0f * it.leftAsPercentage()).toInt(), width - side)
            gridT = min((height / 100.0f * it.topAsPercentage()).toInt(), height - side)
            gridR = gridL + side
            gridB = gridT + side
        }
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        // Views of 50dp or less on either side get no overlay. Drawing also refreshes the corner
        // rectangles that touch handling tests against.
        if (drawOverlay && width > 50 * density && height > 50 * density && canvas != null) {
            drawOuterGrid(canvas)
            drawInnerGrid(canvas)
            drawCorners(canvas)
            drawMask(canvas)
        }
    }

    /**
     * Coordinates are truncated to whole pixels, and every event is consumed so move and up events
     * keep arriving.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> handleOnDown(event.x.toInt(), event.y.toInt())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleOnUp()
            MotionEvent.ACTION_MOVE -> handleOnMove(event.x.toInt(), event.y.toInt())
        }
        return true
    }

    /**
     * A fresh snapshot of the current edges and view size on each read.
     */
    val currentGridPositions: GridPositions
        get() = GridPositions(gridL, gridT, gridR, gridB, width, height)

    private fun drawOuterGrid(canvas: Canvas) {
        with(paint) {
            // The shared paint is reset here; drawInnerGrid relies on the stroke style and grid
            // color left by this call, so the draw order matters.
            style = Paint.Style.STROKE
            strokeWidth = 2 * density
            color = gridColor
        }
        outerGrid.set(gridL, gridT, gridR, gridB)
        canvas.drawRect(outerGrid, paint)
    }

    private fun drawInnerGrid(canvas: Canvas) {
        val l = gridL.toFloat()
        val t = gridT.toFloat()
        val r = gridR.toFloat()
        val b = gridB.toFloat()

        // With l 0 and r 300, columnWidth is 100, so the vertical lines fall at x 100 and 200.
        val columnWidth = (r - l) / 3
        insideGrid[0] = l + columnWidth
        insideGrid[1] = t
        insideGrid[2] = l + columnWidth
        insideGrid[3] = b
        insideGrid[4] = l + columnWidth * 2
        insideGrid[5] = t
        insideGrid[6] = l + columnWidth * 2
        insideGrid[7] = b
        val rowHeight = (b - t) / 3
        insideGrid[8] = l
        insideGrid[9] = t + rowHeight
        insideGrid[10] = r
        insideGrid[11] = t + rowHeight
        insideGrid[12] = l
        insideGrid[13] = t + rowHeight * 2
        insideGrid[14] = r
        insideGrid[15] = t + rowHeight * 2
        paint.strokeWidth = 1 * density
        canvas.drawLines(insideGrid, paint)
    }

    private fun drawCorners(canvas: Canvas) {
        // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom), giving squares
        // that sit inside the frame at each corner.
        ctl[gridL, gridT, gridL + cornerSize] = gridT + cornerSize
        ctr[gridR - cornerSize, gridT, gridR] = gridT + cornerSize
        cbl[gridL, gridB - cornerSize, gridL + cornerSize] = gridB
        cbr[gridR - cornerSize, gridB - cornerSize, gridR] = gridB
        with(paint) {
            style = Paint.Style.FILL_AND_STROKE
            color = cornerColor
        }
        canvas.drawRect(ctl, paint)
        canvas.drawRect(ctr, paint)
        canvas.drawRect(cbl, paint)
        canvas.drawRect(cbr, paint)
    }

    private fun drawMask(canvas: Canvas) {
        // Resets the width left over from the grid lines before filling.
        paint.strokeWidth = 0f
        with(paint) {
            style = Paint.Style.FILL
            color = maskColor
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val gl = gridL.toFloat()
        val gt = gridT.toFloat()
        val gr = gridR.toFloat()
        val gb = gridB.toFloat()

        // Outer view rectangle followed by the grid rectangle, so only the area outside the grid is masked
        with(maskPath) {
            reset()
            moveTo(gl, gt)
            lineTo(gl, gt)
            lineTo(0f, 0f)
            lineTo(w, 0f)
            lineTo(w, h)
            lineTo(0f, h)
            lineTo(0f, 0f)
            lineTo(gl, gt)
            // The outer loop runs clockwise and this inner loop runs the other way, so under the
            // default winding fill the grid area cancels out and stays unmasked.
            lineTo(gl, gb)
            lineTo(gr, gb)
            lineTo(gr, gt)
            lineTo(gl, gt)
            close()
        }
        canvas.drawPath(maskPath, paint)
    }

    private fun handleOnDown(x: Int, y: Int) {
        // A press counts as a body drag only when it is more than touchRadius inside every edge;
        // for a frame from 0 to 300 with radius 40, x must lie between 40 and 260.
        if (x > gridL + touchRadius && x < gridR - touchRadius && y > gridT + touchRadius && y < gridB - touchRadius) {
            activeGrid = true
            tempX = x
            tempY = y
        } else {
            // If no corner matches, activeCorner stays null and later moves change nothing until
            // the next press.
            findCorner(x, y, ctl, ctr, cbl, cbr)
        }
    }

    private fun handleOnMove(x: Int, y: Int) {
        if (activeGrid) {
            moveGridPositions(x, y)
        } else {
            // Corner drags receive only the x coordinate.
            setGridPositions(x)
        }
    }

    private fun handleOnUp() {
        activeGrid = false
        activeCorner = null
    }

    private fun findCorner(x: Int, y: Int, vararg corners: Rect) {
        corners.forEach {
            // Each hit area is the corner square grown by touchRadius on all sides. Corners are
            // tested in the order given and the first match wins, which matters when areas overlap
            // on a small frame.
            if (x > it.left - touchRadius && x < it.right + touchRadius && y > it.top - touchRadius && y < it.bottom + touchRadius) {
                activeCorner = it
                return
            }
        }
    }

    private fun moveGridPositions(x: Int, y: Int) {
        val deltaX = x - tempX
        val deltaY = y - tempY
        val tempL = gridL + deltaX
        val tempR = gridR + deltaX
        val tempT = gridT + deltaY
        val tempB = gridB + deltaY

        // The axes are checked separately, so the frame can still slide along a view edge when the
        // other axis is blocked.
        if (gridConditionsMet(tempL, gridT, tempR, gridB)) {
            gridL = tempL
            gridR = tempR
            // A rejected move leaves tempX unchanged, so the finger must come back past the stop
            // point before the frame follows again.
            tempX = x
        }
        if (gridConditionsMet(gridL, tempT, gridR, tempB)) {
            gridT = tempT
            gridB = tempB
            tempY = y
        }
        invalidate()
    }

    // Corner drags only use the horizontal delta and move both edges by it, keeping the grid square
    private fun setGridPositions(x: Int) {
        activeCorner?.let { ac ->
            when {
                ac == ctl -> {
                    val delta = x - gridL
                    if (gridR - (gridL + delta) <= maxGridSize && gridB - (gridT + delta) <= maxGridSize
                            && gridConditionsMet(gridL + delta, gridT + delta, gridR, gridB)) {
                        gridL += delta
                        gridT += delta
                    }
                }
                ac == ctr -> {
                    val delta = x - gridR
                    if (gridR + delta - gridL <= maxGridSize && gridB - (gridT - delta) <= maxGridSize
                            && gridConditionsMet(gridL, gridT - delta, gridR + delta, gridB)) {
                        gridR += delta
                        gridT -= delta
                    }
                }
                ac == cbl -> {
                    val delta = x - gridL
                    if (gridR - (gridL + delta) <= maxGridSize && gridB - (gridT + delta) <= maxGridSize
                            && gridConditionsMet(gridL + delta, gridT, gridR, gridB - delta)) {
                        gridL += delta
                        gridB -= delta
                    }
                }
                ac == cbr -> {
                    val delta = x - gridR
                    if (gridR + delta - gridL <= maxGridSize && gridB - (gridT - delta) <= maxGridSize
                            && gridConditionsMet(gridL, gridT, gridR + delta, gridB + delta)) {
                        gridR += delta
                        gridB += delta
                    }
                }
            }
            // Runs even when the resize was rejected.
            invalidate()
        }
    }

    private fun gridConditionsMet(tempLeft: Int, tempTop: Int, tempRight: Int, tempBottom: Int): Boolean {
        // The comparisons with minGridSize are strict, so a side of exactly minGridSize is
        // refused.
        return tempLeft >= 0 && tempRight <= width && tempTop >= 0 && tempBottom <= height && tempLeft + minGridSize < tempRight && tempTop + minGridSize < tempBottom
    }

    /**
     * Edges in pixels together with the view size they were measured in, so they can be turned
     * into shares of that size.
     */
    data class GridPositions(private val gridL: Int,
                             private val gridT: Int,
                             private val gridR: Int,
                             private val gridB: Int,
                             private val width: Int,
                             private val height: Int) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the read order in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(gridL)
                writeInt(gridT)
                writeInt(gridR)
                writeInt(gridB)
                writeInt(width)
                writeInt(height)
            }
        }

        fun leftAsPercentage(): Float = (gridL / width.toFloat()) * 100
        fun topAsPercentage(): Float = (gridT / height.toFloat()) * 100
        fun rightAsPercentage(): Float = (gridR / width.toFloat()) * 100
        /**
         * For example, gridB 300 of height 600 gives 50.
         */
        fun bottomAsPercentage(): Float = (gridB / height.toFloat()) * 100

        /**
         * Parcelable requires a static field named CREATOR, which naming the companion object
         * CREATOR provides.
         */
        companion object CREATOR : Parcelable.Creator<GridPositions> {
            override fun createFromParcel(parcel: Parcel): GridPositions =
                    GridPositions(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<GridPositions?> = arrayOfNulls(size)
        }
    }

    companion object {
        // Key of the saved grid state in the view state container
        private const val GRID_POSITIONS = 100
    }
}
