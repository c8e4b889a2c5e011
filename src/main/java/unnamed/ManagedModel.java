package unnamed;

/** A model bound to a live store session; plain copies never are. */
public interface ManagedModel {
    void initProxy();
}
