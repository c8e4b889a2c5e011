package unnamed;

/** Base of every stored model; the store keeps the objects themselves, so it adds no state. */
public abstract class RealmObjectBase {

    public void deleteFromRealm() {
        RealmManager.getDefaultInstance().delete(this);
    }
}
