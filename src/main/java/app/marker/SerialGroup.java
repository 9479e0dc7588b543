/*
 * FunctionType subtype that declares no members of its own.
 */
package app.marker;

import functions.FunctionType;

public interface SerialGroup extends FunctionType {}
