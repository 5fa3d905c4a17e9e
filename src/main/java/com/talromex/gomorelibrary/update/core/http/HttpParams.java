/*
 * Insertion-ordered, serializable map of parameter names to arbitrary values.
 */
package com.talromex.gomorelibrary.update.core.http;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> implements Serializable {
}
