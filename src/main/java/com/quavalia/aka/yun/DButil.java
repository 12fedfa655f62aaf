/*
 * Empty public class with no fields or methods.
 */
package com.quavalia.aka.yun;

public class DButil {
}
