// Stand-in for the Amazon Appstore purchasing client.
package com.amazon.inapp.purchasing;

/**
 * Holds a position string, which toString returns unchanged.
 */
public record Offset(String value) {
    @Override
    public String toString() {
        return value;
    }
}
