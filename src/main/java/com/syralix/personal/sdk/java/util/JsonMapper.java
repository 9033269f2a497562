package com.syralix.personal.sdk.java.util;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The SDK's Jackson mapper.
 */
public class JsonMapper extends ObjectMapper {
}
