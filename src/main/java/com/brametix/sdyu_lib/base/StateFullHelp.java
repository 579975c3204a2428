/*
 * Empty class, with no fields or methods.
 */
package com.brametix.sdyu_lib.base;

public class StateFullHelp {
}
