// Stand-in for the Amazon Appstore purchasing client.
package com.amazon.inapp.purchasing;

/**
 * Holds only a SKU.
 */
public record Receipt(String getSku) {
}
