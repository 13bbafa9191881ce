/*
 * An empty subclass of the support library FileProvider that inherits all of its content-URI
 * handling unchanged.
 */
package nl.galmefen.redmiteroi.app;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
