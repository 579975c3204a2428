/*
 * Empty model class that declares no fields or methods.
 */
package com.tordatia.aotapp.data.M;

public class Md {
}
