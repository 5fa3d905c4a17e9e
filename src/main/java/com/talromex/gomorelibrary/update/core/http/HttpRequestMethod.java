/*
 * The three ways a request can be sent: POST, GET, or POSTJSON.
 */
package com.talromex.gomorelibrary.update.core.http;

public enum HttpRequestMethod {
    POST, GET, POSTJSON
}
