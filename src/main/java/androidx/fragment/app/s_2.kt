/*
 * s_2 is another name for FragmentActivity, so the two names are interchangeable.
 */
package androidx.fragment.app

typealias s_2 = FragmentActivity
