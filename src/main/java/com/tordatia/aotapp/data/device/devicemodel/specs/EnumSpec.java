/*
 * A string-to-string map type that adds no behaviour of its own.
 */
package com.tordatia.aotapp.data.device.devicemodel.specs;

import java.util.HashMap;

public class EnumSpec extends HashMap<String, String> {

}
