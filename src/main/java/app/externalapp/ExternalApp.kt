/*
 * Lists the external apps this program knows about, pairing each with its Android package name,
 * the host names that belong to it and any URL schemes it handles. Line is the only entry with a
 * scheme; the others leave it as the empty default.
 */
package app.externalapp

/**
 * Both lists default to empty, so an entry only needs to give the ones it uses.
 */
enum class ExternalApp(
    val packageName: String,

    val domain: List<String> = emptyList(),

    val scheme: List<String> = emptyList()
) {
    Line(
        "jp.naver.line.android",
        listOf(
            "access.line.me",
            "channel.line.navar.jp",
            "line.me",
            "line.naver.jp",
            "liff.line.me"
        ),
        listOf("line")
    ),
    Messenger(
        "com.facebook.orca",
        listOf(
            "m.me",
            "www.m.me",
            "fb.me",
            "www.messenger.com",
            "www.fb.me",
            "messenger.com"
        )
    ),
    Telegram(
        "org.telegram.messenger",
        listOf(
            "t.me",
            "telegram.dog",
            "telegram.me"
        )
    ),
    WhatsApp(
        "com.whatsapp",
        listOf(
            "api.whatsapp.com",
            "pay",
            "send",
            "wa.me",
            "v.whatsapp.com",
            "chat.whatsapp.com"
        )
    ),
    DownloadAPK(
        "com.android.chrome",
        listOf(
            "assets.store.example",
            "cdn1.qa6.store-test.example"
        ))
}
