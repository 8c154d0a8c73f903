package com.jallevio.client.util

import app.common.AppUtils

/** The app's view helpers, by the name the other onboarding version (RegisterOrLoginFragment) uses. */
typealias ViewUtils = AppUtils
