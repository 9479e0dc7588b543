/*
 * Runtime-retained annotation whose only member, names(), holds a list of extra names.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateNames {

    String[] names();
}
