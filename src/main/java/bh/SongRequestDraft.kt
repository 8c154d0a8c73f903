package bh

import app.model.UserProfile

/** The signed-in user, by the name the other onboarding version (RegisterOrLoginFragment) hands on. */
typealias SongRequestDraft = UserProfile
