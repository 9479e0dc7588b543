// Stand-in for androidx's saved-state registry owner.
package registry;

public interface RegistryOwner {}
