/*
 * A ProvisioningResult's outcome, written to JSON by name, such as "OK".
 */
package com.syralix.personal.sdk.java.command.v1.json;

public enum Status {
	OK,
	ERROR
}
