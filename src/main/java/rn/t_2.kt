package rn

/** A pair under the short name the countdown screen reads it by. */
typealias t_2<A, B> = Pair<A, B>
