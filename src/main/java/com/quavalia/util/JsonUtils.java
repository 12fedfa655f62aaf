/*
 * Declares an empty utility class with no fields or methods.
 */
package com.quavalia.util;

public class JsonUtils {

}
