package com.welbelix.fusionsdk.resource.utils;

/**
 * The SDK's texts by id; Simplified Chinese is the language that it ships.
 */
public class ResourceString {

	public static String getString(String rn_resource_id) {
		return ResourceStringZH4CN.getString(rn_resource_id);
	}
}
