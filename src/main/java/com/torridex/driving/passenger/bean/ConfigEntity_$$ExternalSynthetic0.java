/*
 * Declares an empty public class with no fields or methods.
 */
package com.torridex.driving.passenger.bean;

public class ConfigEntity_$$ExternalSynthetic0 {
}
