package image.transition

import source.DataSource
import drawable.TransitionResult
import request.ErrorResult
import request.ImageResult
import request.SuccessResult

/**
 * A [Transition] that crossfades between the placeholder and the success drawables.
 *
 * @param durationMillis The duration of the transition animation in milliseconds.
 */
class CrossfadeTransition(
  private val target: TransitionTarget,
  private val result: ImageResult,
  val durationMillis: Int,
  val preview: Boolean,
) : Transition {

  init {
    require(durationMillis > 0) { "durationMillis must be > 0." }
  }

  override fun transition() {
    // Crossfade unless this is a success served from cache; error results always get isCrossfade
    // true.
    val transitionResult = TransitionResult(
      oldDrawable = target.getDrawable(),
      newDrawable = result.drawable,
      dataSource = result.request.dataSource,
      durationMillis = durationMillis,
      isCrossfade = result !is SuccessResult || !result.isCached,
      isPreview = preview
    )

    // The same transitionResult goes to whichever target callback matches the result type.
    when (result) {
      is SuccessResult -> target.onSuccess(transitionResult)
      is ErrorResult -> target.onError(transitionResult)
    }
  }

  /**
   * Creates new instances of [CrossfadeTransition].
   *
   * @param durationMillis The duration of the transition animation in milliseconds.
   */
  class Factory(
    private val durationMillis: Int = 100,
    private val preview: Boolean = false
  ) : Transition.Factory {

    /**
     * Checked here too, so a bad duration fails when the factory is built, not on the first image
     * load.
     */
    init {
      require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun create(target: TransitionTarget, result: ImageResult): Transition {
      // We can only crossfade if the result is from a success.
      if (result !is SuccessResult) return Transition.Factory.NONE.create(target, result)

      // No crossfade when the image was loaded from the memory cache.
      if (result.dataSource == DataSource.MEMORY_CACHE) {
        return Transition.Factory.NONE.create(target, result)
      }

      return CrossfadeTransition(target, result, durationMillis, preview)
    }

    override fun equals(other: Any?) = other is Factory &&
      durationMillis == other.durationMillis &&
      preview == other.preview

    /**
     * Combines the same two fields equals compares, e.g. 100 and true give 31 * 100 + 1231 = 4331.
     */
    override fun hashCode(): Int {
      var result = durationMillis
      result = 31 * result + preview.hashCode()
      return result
    }
  }
}
