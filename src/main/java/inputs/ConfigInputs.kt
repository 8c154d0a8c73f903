package inputs

/** The splash screen's view model as the config fetch sees it. */
interface ConfigInputs
