package registration

/** The name step's argument in the other onboarding version: the registration so far (its registrationFlow). */
typealias RegisterFullNameFragmentArgs = RegistrationArgs
