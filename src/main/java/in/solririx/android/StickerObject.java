/*
 * Parse object for the server's Sticker class, exposing its emoji string field.
 */
package in.solririx.android;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Sticker")
public class StickerObject extends ParseObject {
    public String getEmoji() { return getString("emoji"); }
}
