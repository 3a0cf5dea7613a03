/*
 * Contract for objects that expose a Long identifier through getId.
 */
package com.obbevo.obbevo.interfaces;

public interface Identifiable {

    public Long getId();

}
