/*
 * FunctionType subtype whose single invoke takes three Objects and returns one.
 */
package app.marker;

import functions.FunctionType;

public interface SerialFunction extends FunctionType {

    Object invoke(Object a, Object b, Object c);
}
