/*
 * Declares no members; a subclass inherits nothing beyond Object's behavior.
 */
package com.tordatia.aotapp.data;

public class BaseRepository {
}
