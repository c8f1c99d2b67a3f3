/*
 * Parse object for the server's StickerPack class, with a getter for its name field.
 */
package in.solririx.android;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("StickerPack")
public class StickerPackObject extends ParseObject {
    public String getName() { return getString("name"); }
}
