package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * Represents an event that occurs when a pinch event is detected on the MapView.
 * In addition to the focus point and scale factor, the status is given by [ScaleChangeEvent.status].
 */
public data class ScaleChangeEvent(
  /** The focus point in screen coordinates of the scaling event. */
  public val focusPoint: DoubleXY,
  /** The scale factor by which the current view scale changes. */
  public val scaleFactor: Double,
  /** The status of the scale change. */
  public val status: ScaleStatus,
  /** The input motion event generating this callback. */
  internal val motionEvent: MotionEvent
) {

  /**
   * Represents the status of the scale change event.
   */
  public sealed class ScaleStatus {
    /**
     * Data objects give each status a readable toString and a single instance, so a status can be
     * checked with `is` or `==`.
     */
    public data object Start : ScaleStatus()
    public data object Scaling : ScaleStatus()
    public data object End : ScaleStatus()
  }
}
