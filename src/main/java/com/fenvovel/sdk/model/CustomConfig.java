/*
 * Model class with no fields or methods, so a parsed instance carries no data.
 */
package com.fenvovel.sdk.model;

public class CustomConfig {
}
