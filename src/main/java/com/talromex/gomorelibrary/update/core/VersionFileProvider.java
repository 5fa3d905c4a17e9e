/*
 * Subclass of the support library's FileProvider, adding no behaviour of its own.
 */
package com.talromex.gomorelibrary.update.core;

import android.support.v4.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
