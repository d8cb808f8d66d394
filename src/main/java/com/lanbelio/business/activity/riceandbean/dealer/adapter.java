/*
 * Declares an empty class named adapter, with no fields or methods.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

public class adapter {
}
