package prefs

/** The home screen's name for LocalShare. */
typealias AppPreferences = storage.LocalShare
