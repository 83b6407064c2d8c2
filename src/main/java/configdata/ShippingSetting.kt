package configdata

/**
 * The shop's shipping settings. Nothing in the app reads a field of it yet.
 */
class ShippingSetting
