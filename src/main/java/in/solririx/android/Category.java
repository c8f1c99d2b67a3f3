/*
 * Parse object bound to the server's Category class, read through generic getters such as
 * getString.
 */
package in.solririx.android;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Category")
public class Category extends ParseObject {
}
