/*
 * Three singleton states that carry no data, so callers tell them apart by identity or with a
 * when.
 */
package state

/** A running check's state, as the other onboarding version's name step (RegisterFullNameFragment) reads it. */
sealed class LoadingState {
    object Loading : LoadingState()
    object Success : LoadingState()
    object Error : LoadingState()
}
