package com.jallevio.client.ui.viewfragments

import app.common.PlayerViewModel
import app.ui.binding.FragmentVenueInfoBinding

/** The store under the names the venue view models read it by. */
internal val PlayerViewModel.store get() = repository
internal val PlayerViewModel.dataSource get() = repository

/** The venue info screen's views under the names the screen reads them by. */
val FragmentVenueInfoBinding.toolbar get() = incToolbar
val FragmentVenueInfoBinding.karaokeStateText get() = txtKaraokeState
val FragmentVenueInfoBinding.venueNameText get() = txtVenueName
val FragmentVenueInfoBinding.mondayText get() = txtMonday
val FragmentVenueInfoBinding.tuesdayText get() = txtTuesday
val FragmentVenueInfoBinding.wednesdayText get() = txtWednesday
val FragmentVenueInfoBinding.thursdayText get() = txtThursday
val FragmentVenueInfoBinding.fridayText get() = txtFriday
val FragmentVenueInfoBinding.saturdayText get() = txtSaturday
val FragmentVenueInfoBinding.sundayText get() = txtSunday
val FragmentVenueInfoBinding.mondayHoursText get() = txtMondayOH
val FragmentVenueInfoBinding.tuesdayHoursText get() = txtTuesdayOH
val FragmentVenueInfoBinding.wednesdayHoursText get() = txtWednesdayOH
val FragmentVenueInfoBinding.thursdayHoursText get() = txtThursdayOH
val FragmentVenueInfoBinding.fridayHoursText get() = txtFridayOH
val FragmentVenueInfoBinding.saturdayHoursText get() = txtSaturdayOH
val FragmentVenueInfoBinding.sundayHoursText get() = txtSundayOH
