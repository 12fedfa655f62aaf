/*
 * Empty class with no fields, methods or behaviour.
 */
package com.quavalia.aka;

public class HuaweiMainActivity {}
