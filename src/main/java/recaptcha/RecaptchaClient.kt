package recaptcha

/** The sign-in's name of the reCAPTCHA client: [RecaptchaClient2]. */
typealias RecaptchaClient = RecaptchaClient2
