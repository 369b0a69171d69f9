/*
 * Stand-in for the early Axis client API's SerializationException, which Axis 1.4 no longer has:
 * the exception that a SOAP stub's constructors declare.
 */
package org.apache.axis;

public class SerializationException extends Exception {

    public SerializationException(String message) {
        super(message);
    }
}
