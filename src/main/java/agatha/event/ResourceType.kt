/*
 * Enum mapping each resource kind to a lowercase string value.
 */
package agatha.event

enum class ResourceType(val value: String) {
    Webview("webview"),
    Request("request"),
    Image("image"),
    Video("video"),
}
