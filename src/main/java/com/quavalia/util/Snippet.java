/*
 * Declares an empty main method; running it does nothing.
 */
package com.quavalia.util;

public class Snippet {

    public static void main(String[] args) {
    }
  
  }
