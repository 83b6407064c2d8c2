/*
 * Declares a single stateless object, passed to BarcodeImageLoader but not read there.
 */
package app.selrinor

object BarcodeModuleStability
