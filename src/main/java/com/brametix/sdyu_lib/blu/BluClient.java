/*
 * Declares an empty public class with no fields or methods.
 */
package com.brametix.sdyu_lib.blu;

public class BluClient {
}
