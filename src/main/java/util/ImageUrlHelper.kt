package util

/** Image addresses and text checks, under the name the password step's sign-in uses. */
typealias ImageUrlHelper = image.ImageUrlHelper
