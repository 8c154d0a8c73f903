/*
 * A getter and setter for the scale rate, plus read-only sizes: start, end, duration and offset.
 */
package app.animation;

/**
 * Something drawn at a scale (rate) inside a box: its own size at that scale (start, end) and the
 * room it has (offset across, duration down), as ScaleAnimator fits it.
 */
public interface Positionable {
  float getRate();
  void setRate(float rate);
  int getStart();
  int getEnd();
  int getDuration();
  int getOffset();
}
