/*
 * Concatenates two strings; a null argument becomes the text "null".
 */
package androidx.camera.core.impl;

/** The app's string joining (not CameraX's). */
public final class b_2 {
    public static String a(String first, String second) {
        return first + second;
    }
}
