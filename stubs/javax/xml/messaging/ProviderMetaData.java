/*
 * Stand-in for the JAXM API's ProviderMetaData, which no registry serves.
 */
package javax.xml.messaging;

public interface ProviderMetaData {

    String[] getSupportedProfiles();
}
