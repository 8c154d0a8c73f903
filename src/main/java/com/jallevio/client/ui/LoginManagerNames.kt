package com.jallevio.client.ui

import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager

/** Facebook's login with read permissions, by the name the other onboarding version (RegisterOrLoginFragment) calls. */
fun LoginManager.j(fragment: Fragment, permissions: Collection<String>) = logInWithReadPermissions(fragment, permissions)
