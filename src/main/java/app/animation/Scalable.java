/*
 * One setter; each implementer decides how the factor is drawn.
 */
package app.animation;

/** Something faded or grown by a factor from 0 to 1. */
public interface Scalable {
  void setScale(float scale);
}
