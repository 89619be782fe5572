/*
 * Declares an empty final class with no fields or methods.
 */
package com.bradetro.sky.code.placeholder;

public final class Placeholder {
}
