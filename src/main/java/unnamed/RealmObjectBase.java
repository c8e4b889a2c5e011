package unnamed;

/** Base of every stored model; the store keeps plain copies, so it adds no state. */
public abstract class RealmObjectBase {
}
