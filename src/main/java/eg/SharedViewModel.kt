package eg

/** The activity's view model, which its screens share. */
typealias SharedViewModel = com.jallevio.client.MainViewModel
