/*
 * Profile types; PushProfileRequestAdapter reports PERSONAL_REQUEST, the only one.
 */
package com.syralix.personal.sdk.android.model;

public enum ProfileType {
    PERSONAL_REQUEST
}
