/*
 * Declares StandardTestService as a TestService with no members of its own.
 */
package apex.jorje.lsp.impl.tests;

import apex.jorje.lsp.api.tests.TestService;

public class StandardTestService implements TestService {}
