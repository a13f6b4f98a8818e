package utils

/** The home screen's name for ApiConfig. */
typealias AppConfig = ApiConfig
