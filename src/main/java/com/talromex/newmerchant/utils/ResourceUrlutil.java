/*
 * Opens the given URL, reads its stream, and returns true only if the connection's final URL
 * equals the input ignoring case; connection failures throw.
 */
package com.talromex.newmerchant.utils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ResourceUrlutil {

    public static boolean findResource(String source) throws Exception
    {
        URL url =new URL(source);

        URLConnection uc=url.openConnection();

        InputStream in=uc.getInputStream();

        if (source.equalsIgnoreCase(uc.getURL().toString()))

        {    in.close();
            return true;
        }
        else return false;

    }

}
