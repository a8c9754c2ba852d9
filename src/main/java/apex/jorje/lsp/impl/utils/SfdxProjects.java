package apex.jorje.lsp.impl.utils;

public class SfdxProjects {}
