// Stand-in for sentry-android-core's SentryAndroidOptions (not on Maven Central in a version that
// resolves here): the options of the real io.sentry core.
package io.sentry.android.core;

import io.sentry.SentryOptions;

/**
 * Adds none of the library's Android-only settings.
 */
public class SentryAndroidOptions extends SentryOptions {}
