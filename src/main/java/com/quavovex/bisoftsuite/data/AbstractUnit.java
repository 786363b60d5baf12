/*
 * Empty abstract class that declares no fields or methods.
 */
package com.quavovex.bisoftsuite.data;

public abstract class AbstractUnit {

}
