/*
 * Declares one contract: an object that reports its index as a String.
 */
package com.syrorex.magicalpocket.views.beans;

public interface Indexable {
    String getIndex();
}
