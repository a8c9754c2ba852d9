/*
 * Marker interface for a test service, declaring no methods.
 */
package apex.jorje.lsp.api.tests;

public interface TestService {}
