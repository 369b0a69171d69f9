/*
 * Stand-in for the early Axis client API's org.apache.axis.wsdl.Stub, which Axis 1.4 no longer has:
 * the base class of the generated SOAP stubs, which hold everything they use themselves.
 */
package org.apache.axis.wsdl;

public abstract class Stub {
}
