package apiclient

/** Facts about this device that the app sends along with its calls, as the scanner names the client. */
typealias ApiClient = x3.ApiClient
