/*
 * Insertion-ordered, serializable map of header names to string values.
 */
package com.talromex.gomorelibrary.update.core.http;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> implements Serializable {
}
