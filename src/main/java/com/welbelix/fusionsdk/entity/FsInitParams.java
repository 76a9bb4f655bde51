package com.welbelix.fusionsdk.entity;

/**
 * The SDK's init params, handed to each request's handleDataMap.
 */
public class FsInitParams {
}
