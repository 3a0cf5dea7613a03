/*
 * Settings type; it declares no fields or methods.
 */
package com.obbevo.obbevo.models.user;

public class Settings {
}
