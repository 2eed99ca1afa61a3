package com.sytenix.mapping.view

import android.view.MotionEvent

import com.sytenix.geometry.Point

/**
 * Represents an event that occurs when two pointers tap the MapView simultaneously.
 * The input motion event is given by [TwoPointerTapEvent.motionEvent].
 * The screen midpoint [TwoPointerTapEvent.screenMidpoint] describes the point where the two taps occurred
 * on the screen and the corresponding map point [TwoPointerTapEvent.mapMidpoint] describes the vertical
 * projection onto the map. When the map point is null, it means the screen midpoint does not intersect
 * with the map.
 */
public data class TwoPointerTapEvent(
  /** The screen midpoint of the pointer taps. */
  public val screenMidpoint: DoubleXY,
  /** The corresponding map midpoint if the screen midpoint is projected vertically. Can be null if the screen midpoint does not intersect the map. */
  public val mapMidpoint: Point?,
  /** Input motion event generating this callback. */
  internal val motionEvent: MotionEvent
)
